/*
 * Click listener that hands a tap on its view to the album activity's onBackPressed, so the button
 * acts like the system back key.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_DisplayAlbumActivity activity;

    BackButtonClickListener(valentinedaymoviemaker_DisplayAlbumActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
