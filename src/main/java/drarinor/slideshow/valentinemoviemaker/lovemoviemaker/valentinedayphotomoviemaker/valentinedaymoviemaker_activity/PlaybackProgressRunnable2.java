/*
 * Updates the music seek bar and time label, rescheduling the activity's playback runnable every
 * 500 ms on its UI handler while a player exists. The loop stops when the player position equals
 * totalDurationMs. It also stops when there is no player, in which case the bar and label show the
 * full length.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

class PlaybackProgressRunnable2 implements Runnable {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    PlaybackProgressRunnable2(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mp != null) {
            this.activity.currentPosition = this.activity.mp.getCurrentPosition();
            this.activity.musicSeekBar.setProgress(this.activity.currentPosition);
            try {
                // Formatting failures are ignored, so the bar and the rescheduling still go ahead.
                this.activity.timeLabel.setText("" + this.activity.formatDuration(this.activity.currentPosition));
            } catch (Throwable th) {
            }
            // Exact equality is the end test: the label resets to 00:00 and the pending callback
            // is removed instead of being posted again.
            if (this.activity.currentPosition == this.activity.totalDurationMs) {
                this.activity.timeLabel.setText("00:00");
                this.activity.uiHandler.removeCallbacks(this.activity.playbackRunnable);
            } else {
                this.activity.uiHandler.postDelayed(this.activity.playbackRunnable, 500);
            }
        } else {
            this.activity.musicSeekBar.setProgress(this.activity.totalDurationMs);
            try {
                this.activity.timeLabel.setText("" + this.activity.formatDuration(this.activity.totalDurationMs));
            } catch (Throwable th2) {
            }
            this.activity.uiHandler.removeCallbacks(this.activity.playbackRunnable);
        }
    }
}
