/*
 * Click listener for the first music tab: moves the music selection pager to page 0 and swaps both
 * tab images to mark that tab as current.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_MusicSelaction selaction;

    FirstTabClickListener(valentinedaymoviemaker_MusicSelaction selaction) {
        this.selaction = selaction;
    }

    public void onClick(View view) {
        selaction.viewPager.setCurrentItem(0);
        selaction.firstTabImage.setImageResource(2131165433);
        selaction.secondTabImage.setImageResource(2131165393);
    }
}
