package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

class DecrementDurationClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    DecrementDurationClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (this.activity.isOverlayActive) {
            this.activity.highlightedIndex = -1;
            this.activity.showSlide(this.activity.currentImageView, this.activity.highlightedIndex, false);
            this.activity.playIcon.setVisibility(View.VISIBLE);
            this.activity.playIcon.setImageResource(R.drawable.ic_play);
            this.activity.pauseIcon.setImageResource(R.drawable.ic_play);
        }
        if (this.activity.musicPlayer != null && this.activity.musicPlayer.isPlaying()) {
            this.activity.musicPlayer.pause();
            this.activity.playPauseIcon.setImageResource(R.drawable.ic_play);
            this.activity.musicPlayer.seekTo(this.activity.musicSeekBar.getProgress());
        }
        int duration = Integer.parseInt(this.activity.durationInput.getText().toString());
        if (duration <= 1) {
            Toast.makeText(this.activity.appContext, "Minimum value Exceed.", Toast.LENGTH_SHORT).show();
            return;
        }
        duration--;
        int size = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null ? valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size() : 0;
        this.activity.durationInput.setText("" + duration);
        this.activity.slideCountView.setText(size + " Slides");
        this.activity.totalDurationView.setText((duration * size) + " Seconds");
    }
}
