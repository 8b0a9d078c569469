package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.net.ParseException;
import android.widget.SeekBar;
import android.widget.TextView;

class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    PlaybackSeekBarListener(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.videoMakerMain.seekPosition = progress;
        if (this.videoMakerMain.previewPlayer != null) {
            this.videoMakerMain.previewPlayer.seekTo(this.videoMakerMain.seekPosition);
        }
        try {
            TextView textView = this.videoMakerMain.timeLabel;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(valentinedaymoviemaker_VideoMakerMain.formatDuration(this.videoMakerMain.seekPosition));
            textView.setText(sb.toString());
        } catch (ParseException e) {
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
