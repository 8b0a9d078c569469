/*
 * Play/pause toggle for the video maker activity: it pauses the playback controller when it is not
 * paused, and starts playback again when it is paused.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    ToggleClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!this.activity. playbackController.isPaused()) {
            this.activity. playbackController.pausePlayback();
        } else {
            this.activity. playbackController.startPlayback();
        }
    }
}
