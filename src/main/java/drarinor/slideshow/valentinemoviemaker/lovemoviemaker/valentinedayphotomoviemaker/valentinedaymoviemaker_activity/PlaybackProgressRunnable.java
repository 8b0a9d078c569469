/*
 * Polls audio playback to drive the seek bar and the position text, re-posting itself on the
 * shared handler every 500 ms while audioPlayer exists. It stops when the position equals
 * soundDuration, resetting the text to "00:00". It also stops when the player is gone, and then
 * the bar and text are pinned to the full duration.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.net.ParseException;
import android.widget.TextView;

class PlaybackProgressRunnable implements Runnable {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    PlaybackProgressRunnable(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    public void run() {
        if (this.videoMakerMain.audioPlayer != null) {
            this.videoMakerMain.currentProgress = this.videoMakerMain.audioPlayer.getCurrentPosition();
            this.videoMakerMain.audioSeekBar.setProgress(this.videoMakerMain.currentProgress);
            try {
                TextView textView = this.videoMakerMain.audioPositionText;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(valentinedaymoviemaker_VideoMakerMain.formatTime(this.videoMakerMain.currentProgress));
                textView.setText(sb.toString());
            } catch (ParseException e) {
            }
            // The loop stops only when the position equals soundDuration exactly; otherwise the
            // runnable re-posts itself below.
            if (this.videoMakerMain.currentProgress == this.videoMakerMain.soundDuration) {
                this.videoMakerMain.audioPositionText.setText("00:00");
                // removeCallbacks drops any copy already queued on the handler, so no second loop
                // survives.
                this.videoMakerMain.handler.removeCallbacks(this.videoMakerMain.playbackProgressRunnable);
                return;
            }
            this.videoMakerMain.handler.postDelayed(this.videoMakerMain.playbackProgressRunnable, 500);
            return;
        }
        // With no player the track counts as finished; for example, a soundDuration of 30000 puts
        // the bar at 30000 and shows formatTime(30000).
        this.videoMakerMain.audioSeekBar.setProgress(this.videoMakerMain.soundDuration);
        try {
            TextView textView2 = this.videoMakerMain.audioPositionText;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(valentinedaymoviemaker_VideoMakerMain.formatTime(this.videoMakerMain.soundDuration));
            textView2.setText(sb2.toString());
        } catch (ParseException e) {
        }
        this.videoMakerMain.handler.removeCallbacks(this.videoMakerMain.playbackProgressRunnable);
    }
}
