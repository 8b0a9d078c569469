/*
 * Keeps audio playback and the position text in step with the seek bar. Every progress change is
 * stored in playbackPosition, seeked to if audioPlayer exists, and shown through formatTime.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.net.ParseException;
import android.widget.SeekBar;
import android.widget.TextView;

class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    PlaybackSeekBarListener(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    /**
     * fromUser is not checked, so programmatic setProgress calls also trigger a seek; touch start
     * and stop do nothing.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.videoMakerMain.playbackPosition = progress;
        if (this.videoMakerMain.audioPlayer != null) {
            this.videoMakerMain.audioPlayer.seekTo(this.videoMakerMain.playbackPosition);
        }
        try {
            TextView textView = this.videoMakerMain.audioPositionText;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(valentinedaymoviemaker_VideoMakerMain.formatTime(this.videoMakerMain.playbackPosition));
            textView.setText(sb.toString());
        } catch (ParseException e) {
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
