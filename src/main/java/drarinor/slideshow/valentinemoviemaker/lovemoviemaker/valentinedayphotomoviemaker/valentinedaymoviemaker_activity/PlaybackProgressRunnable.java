package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.net.ParseException;
import android.widget.TextView;

class PlaybackProgressRunnable implements Runnable {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    PlaybackProgressRunnable(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    public void run() {
        if (this.videoMakerMain.previewPlayer != null) {
            this.videoMakerMain.currentPosition = this.videoMakerMain.previewPlayer.getCurrentPosition();
            this.videoMakerMain.seekBar.setProgress(this.videoMakerMain.currentPosition);
            try {
                TextView textView = this.videoMakerMain.timeLabel;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(valentinedaymoviemaker_VideoMakerMain.formatDuration(this.videoMakerMain.currentPosition));
                textView.setText(sb.toString());
            } catch (ParseException e) {
            }
            if (this.videoMakerMain.currentPosition == this.videoMakerMain.duration) {
                this.videoMakerMain.timeLabel.setText("00:00");
                this.videoMakerMain.handler.removeCallbacks(this.videoMakerMain.progressRunnable);
                return;
            }
            this.videoMakerMain.handler.postDelayed(this.videoMakerMain.progressRunnable, 500);
            return;
        }
        this.videoMakerMain.seekBar.setProgress(this.videoMakerMain.duration);
        try {
            TextView textView2 = this.videoMakerMain.timeLabel;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(valentinedaymoviemaker_VideoMakerMain.formatDuration(this.videoMakerMain.duration));
            textView2.setText(sb2.toString());
        } catch (ParseException e) {
        }
        this.videoMakerMain.handler.removeCallbacks(this.videoMakerMain.progressRunnable);
    }
}
