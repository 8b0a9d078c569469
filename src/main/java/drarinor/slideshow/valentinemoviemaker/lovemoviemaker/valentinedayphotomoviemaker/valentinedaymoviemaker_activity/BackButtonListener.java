/*
 * Forwards a click on its view to the activity's onBackPressed, so this button acts like the
 * system back key.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    BackButtonListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
