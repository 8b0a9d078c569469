/*
 * Prepared listener that reads the video's duration in milliseconds and stores it on the activity.
 * It sets that duration as the seek bar's maximum, so progress maps one-to-one to playback
 * position, and shows it through formatTime in the total-time text.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.media.MediaPlayer;

import java.text.ParseException;

/**
 * Handles the video once it is prepared for playback.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final valentinedaymoviemaker_VideoViewActivity activity;

    VideoPreparedListener(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.videoDuration = mediaPlayer.getDuration();
        activity.seekBar.setMax(activity.videoDuration);

        try {
            activity.totalTimeText.setText(valentinedaymoviemaker_VideoViewActivity.formatTime(activity.videoDuration) + "");
        } catch (RuntimeException e) {
            // Ignore parse exceptions
        }
    }
}
