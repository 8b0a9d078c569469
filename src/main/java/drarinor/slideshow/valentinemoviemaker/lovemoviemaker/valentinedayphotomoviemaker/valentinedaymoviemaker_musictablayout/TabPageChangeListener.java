/*
 * Keeps the two tab images in step with the music selection pager when a page is selected, for
 * example by swiping. It reads the pager's current item instead of the passed position. For pages
 * 0 and 1 it sets the same images as the tab click listeners, and it leaves the images unchanged
 * for any other page. Scroll callbacks do nothing.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final valentinedaymoviemaker_MusicSelaction selaction;

    TabPageChangeListener(valentinedaymoviemaker_MusicSelaction selaction) {
        this.selaction = selaction;
    }

    public void onPageSelected(int position) {
        int currentItem = selaction.viewPager.getCurrentItem();
        if (currentItem != 0) {
            if (currentItem == 1) {
                selaction.firstTabImage.setImageResource(2131165432);
                selaction.secondTabImage.setImageResource(2131165394);
            }
        } else {
            selaction.firstTabImage.setImageResource(2131165433);
            selaction.secondTabImage.setImageResource(2131165393);
        }

    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
