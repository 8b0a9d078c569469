package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.annotation.SuppressLint;
import android.view.View;

class StopAndResetClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity parentActivity;

    StopAndResetClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity) {
        this.parentActivity = imageToVideoMakerActivity;
    }

    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        this.parentActivity.isPlaybackRequested = false;
        if (this.parentActivity.isSlideSelected) {
            this.parentActivity.selectedSlideIndex = -1;
            this.parentActivity.showSlide(this.parentActivity.currentSlideView, this.parentActivity.selectedSlideIndex, false);
            this.parentActivity.slideSelectIcon.setVisibility(View.VISIBLE);
            this.parentActivity.slideSelectIcon.setImageResource(2131165476);
            this.parentActivity.slideSelectIconAlt.setImageResource(2131165476);
            this.parentActivity.isSlideSelected = false;
        }
        if (this.parentActivity.musicPlayer != null) {
            if (this.parentActivity.musicPlayer.isPlaying()) {
                this.parentActivity.musicPlayer.stop();
            }
            this.parentActivity.musicPlayIcon.setImageResource(2131165476);
            this.parentActivity.musicPlayer.release();
            this.parentActivity.musicPlayer = null;
        }
        this.parentActivity.showAdBeforeExport();
    }
}
