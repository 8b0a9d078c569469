/*
 * Static holders for HomeTab's pager and its adapter, set in HomeTab.onCreate.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import android.support.v4.view.ViewPager;

public class HomeTabHolder
{
	public static ViewPager pager;
	public static HomeTab.HomeTabPagerAdapter adapter;
}
