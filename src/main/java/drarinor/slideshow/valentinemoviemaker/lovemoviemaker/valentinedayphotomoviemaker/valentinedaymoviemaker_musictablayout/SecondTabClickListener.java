/*
 * Click listener for the second music tab: moves the music selection pager to page 1 and sets the
 * same tab images that TabPageChangeListener sets for that page.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_MusicSelaction selaction;

    SecondTabClickListener(valentinedaymoviemaker_MusicSelaction selaction) {
        this.selaction = selaction;
    }

    public void onClick(View view) {
        selaction.viewPager.setCurrentItem(1);
        selaction.firstTabImage.setImageResource(2131165432);
        selaction.secondTabImage.setImageResource(2131165394);
    }
}
