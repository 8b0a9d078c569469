/*
 * When run, it sets topBar and bottomBar to GONE, so they also give up their layout space; because
 * it changes views, it must run on the UI thread.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

/** Hides the viewer's top and bottom bars. */
class HideControlsRunnable implements Runnable {
    final valentinedaymoviemaker_VideoViewActivity activity;

    HideControlsRunnable(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.topBar.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);
    }
}
