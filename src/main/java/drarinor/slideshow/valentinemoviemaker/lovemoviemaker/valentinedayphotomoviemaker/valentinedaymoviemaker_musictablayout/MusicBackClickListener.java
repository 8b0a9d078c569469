/*
 * Click listener that forwards a tap to the music selection screen's onBackPressed, giving its
 * back button the effect of the system back key.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import android.view.View;

class MusicBackClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_MusicSelaction selaction;

    MusicBackClickListener(valentinedaymoviemaker_MusicSelaction selaction) {
        this.selaction = selaction;
    }

    public void onClick(View view) {
        selaction.onBackPressed();
    }
}
