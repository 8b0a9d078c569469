/*
 * Forwards the click to the activity's shareToOthers, passing videoPath as it stands at click
 * time.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

/** Shares the shown video with any app that takes videos. */
class ShareClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoViewActivity activity;

    ShareClickListener(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareToOthers(activity.videoPath);
    }
}
