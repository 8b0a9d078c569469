/*
 * Static slots for a music pager adapter and a ViewPager, shared through class fields with no
 * setup of their own.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import android.support.v4.view.ViewPager;

public class MusicSelectionHolder {
    public static valentinedaymoviemaker_MusicSelaction.MusicPagerAdapter tabListener;
    public static ViewPager viewPager;
}
