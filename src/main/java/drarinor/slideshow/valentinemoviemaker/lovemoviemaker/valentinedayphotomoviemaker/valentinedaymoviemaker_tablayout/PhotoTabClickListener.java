/*
 * Switches the home pager to its photo page when clicked and swaps the tab icons so photo shows as
 * active.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.view.View;

class PhotoTabClickListener implements View.OnClickListener {
	final HomeTab homeTab;


	PhotoTabClickListener(HomeTab homeTab) {
		this.homeTab = homeTab;
	}
	
	@Override
	public void onClick(View v) {
		// Page 0 is photoFragment in HomeTab's pager adapter.
		homeTab.viewPager.setCurrentItem(0);
    	homeTab.albumTabButton.setImageResource(R.drawable.album_icon_inactive);
    	homeTab.photoTabButton.setImageResource(R.drawable.photo_icon_active);
	}
	
}
