/*
 * Passes a click on to the activity's onBackPressed, except while the activity's isEncoding flag
 * is set, when the click does nothing.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain activity;

    BackPressClickListener(valentinedaymoviemaker_VideoMakerMain valentinedaymoviemaker_videomakermain) {
        this.activity = valentinedaymoviemaker_videomakermain;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isEncoding) {
            this.activity.onBackPressed();
        }
    }
}
