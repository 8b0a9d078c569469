/*
 * Keeps the tab icons in step with the pager when the page changes, including by swiping, using
 * the same icon pairs as the two tab click listeners. Scroll callbacks are left empty.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeTab homeTab;


	TabPageChangeListener(HomeTab homeTab) {
		this.homeTab = homeTab;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int arg0)
	{
		// Reads the pager's current item rather than the callback argument; index 0 is the photo
		// page and 1 the album page, and any other value leaves the icons unchanged.
		int index = homeTab.viewPager.getCurrentItem();
    	switch(index)
    	{
    	case 0:
       		homeTab.albumTabButton.setImageResource(R.drawable.album_icon_inactive);
       		homeTab.photoTabButton.setImageResource(R.drawable.photo_icon_active);
            break;
    	case 1:
       		homeTab.albumTabButton.setImageResource(R.drawable.album_icon_active);
       		homeTab.photoTabButton.setImageResource(R.drawable.photo_icon_inactive);
            break;
    	}
	}
	
}
