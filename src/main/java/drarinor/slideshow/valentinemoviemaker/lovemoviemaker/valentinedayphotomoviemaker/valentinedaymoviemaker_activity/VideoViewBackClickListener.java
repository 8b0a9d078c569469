/*
 * Click handler that sends a back button tap on the video view screen to onBackPressed, the same
 * path as the system back key.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

/**
 * Closes the VideoViewActivity.
 */
class VideoViewBackClickListener implements View.OnClickListener {

    final valentinedaymoviemaker_VideoViewActivity activity;


    VideoViewBackClickListener(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
