/*
 * Click handler for the toolbar's back control on the video view screen; it calls onBackPressed,
 * so it behaves the same as the system back key.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

/**
 * Triggers back navigation in the VideoViewActivity.
 */
class VideoViewToolbarBackClickListener implements View.OnClickListener {

    final valentinedaymoviemaker_VideoViewActivity activity;


    VideoViewToolbarBackClickListener(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
