/*
 * Completion listener that returns the video screen to its start state. The video is hidden behind
 * the thumbnail and rewound to 0, the seek bar and elapsed-time text are reset, and the play
 * button icon is restored. Progress updates are then stopped and the playing flag is cleared.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.media.MediaPlayer;
import android.view.View;

import java.text.ParseException;

/**
 * Handles the completion of video playback in the VideoViewActivity.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final valentinedaymoviemaker_VideoViewActivity activity;

    VideoCompletionListener(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoView.setVisibility(View.GONE);
        activity.thumbnailView.setVisibility(View.VISIBLE);
        activity.videoView.seekTo(0);
        activity.seekBar.setProgress(0);

        try {
            // This reads the progress that was just set to 0, so the label shows the formatted
            // zero time.
            activity.elapsedTimeText.setText(valentinedaymoviemaker_VideoViewActivity.formatTime(activity.seekBar.getProgress()) + "");
            activity.playPauseButton.setImageResource(2131165476);
        } catch (RuntimeException e) {
            // Ignore parse exceptions
        }

        activity.handler.removeCallbacks(activity.progressUpdater);
        activity.isPlaying = false;
    }
}
