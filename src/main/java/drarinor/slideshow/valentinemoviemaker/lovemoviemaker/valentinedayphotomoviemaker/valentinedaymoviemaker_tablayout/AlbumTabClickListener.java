/*
 * Switches the home pager to its album page when clicked and swaps the two tab icons to show album
 * as active.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.view.View;

class AlbumTabClickListener implements View.OnClickListener {
	final HomeTab homeTab;


	AlbumTabClickListener(HomeTab homeTab) {
		this.homeTab = homeTab;
	}
	
	@Override
	public void onClick(View v) {
		// Page 1 is albumFragment in HomeTab's pager adapter.
		homeTab.viewPager.setCurrentItem(1);
    	homeTab.albumTabButton.setImageResource(R.drawable.album_icon_active);
    	homeTab.photoTabButton.setImageResource(R.drawable.photo_icon_inactive);
	}
	
}
