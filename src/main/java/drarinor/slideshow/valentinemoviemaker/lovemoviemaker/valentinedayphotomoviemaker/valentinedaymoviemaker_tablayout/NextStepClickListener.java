/*
 * Handles the next button: copies the album fragment's selected URIs into AppState as paths and
 * moves on to arranging the images. Each URI's path is added to both selectedImagePaths and
 * originalImagePaths, so the two lists begin identical. The shared lists are replaced even when
 * the click is then rejected.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageArrangeGridActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class NextStepClickListener implements View.OnClickListener 
{
	final HomeTab homeTab;


	NextStepClickListener(HomeTab homeTab)
    {
		this.homeTab = homeTab;
	}

    @Override
	    public void onClick(View v)
	    {
	    	List<Uri> thumbnails = homeTab.albumFragment.getSelectedUris();
	    	
			AppState.selectedImagePaths.clear();
			AppState.originalImagePaths.clear();
			for(Uri path : thumbnails)
			{		
				AppState.selectedImagePaths.add(path.getPath());
				AppState.originalImagePaths.add(path.getPath());	
			}

		int size = AppState.selectedImagePaths.size();
	    	
	    	// Fewer than two images shows a toast and stays on this screen; for example, one
	    	// selected URI gives size 1 and nothing is started.
	    	if(size == 0 || size == 1)
	    	{
	    	    Toast.makeText(homeTab.getApplicationContext(), "Select At Least 2 Images ...", Toast.LENGTH_SHORT).show();
	    	}
	    	else
	    	{
	    		Intent i = new Intent(homeTab, ImageArrangeGridActivity.class);
	            // Request code 111 is what HomeTab.onActivityResult checks to decide whether to
	            // finish as well.
	            homeTab.startActivityForResult(i, 111);
			 
	    	}
	    }
	}
