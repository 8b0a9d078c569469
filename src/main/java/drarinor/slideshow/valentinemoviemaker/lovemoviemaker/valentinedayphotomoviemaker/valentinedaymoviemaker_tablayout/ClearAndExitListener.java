/*
 * Resets the image selection and returns to MainActivity when clicked. It clears the five shared
 * AppState collections, empties the album fragment's selection, then starts MainActivity.
 * HomeTab.onBackPressed runs the same steps after its own back handling.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.MainActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class ClearAndExitListener implements View.OnClickListener {
	final HomeTab homeTab;


	ClearAndExitListener(HomeTab homeTab) {
		this.homeTab = homeTab;
	}
	
	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View v) {
		AppState.selectedImagePaths.clear();
		AppState.originalImagePaths.clear();
		AppState.editedImages.clear();
		AppState.sessionItems.clear();
		AppState.cachedItems.clear();
		
		// Passes an empty URI list and an empty map, so the album fragment drops all of its
		// selected items.
		homeTab.albumFragment.restoreSelection(new ArrayList<Uri>(),new HashMap<String, Integer>());
		Intent i = new Intent(homeTab,MainActivity.class);
		// CLEAR_TOP removes any activities above an existing MainActivity, so the user lands on it
		// rather than on a new copy stacked above this screen.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		
		homeTab.startActivity(i);
	}
	
}
