/*
 * Error listener for the video view that shows a short toast for any playback error, whatever the
 * what and extra codes are.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * Handles video playback errors in the VideoViewActivity.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final valentinedaymoviemaker_VideoViewActivity activity;

    VideoErrorListener(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(activity.getApplicationContext(), "File Not Supported this Media Player ", 0).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
