package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.view.View;

class StopButtonListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain videoMaker;

    StopButtonListener(valentinedaymoviemaker_VideoMakerMain videoMaker) {
        this.videoMaker = videoMaker;
    }

    @Override
    public void onClick(View v) {
        this.videoMaker.controlsPanel.setVisibility(4);
        this.videoMaker.isEditing = false;
        this.videoMaker.toolsPanel.setVisibility(8);
        this.videoMaker.exportButton.setClickable(true);
        this.videoMaker.mainPanel.setVisibility(0);
        this.videoMaker.musicPanel.setVisibility(8);
        this.videoMaker.themePanel.setVisibility(8);
        this.videoMaker.volumePanel.setVisibility(8);
        this.videoMaker.currentIndex = -1;
        this.videoMaker.showSlide(this.videoMaker.slideImage, this.videoMaker.currentIndex, false);
        this.videoMaker.playButton.setVisibility(0);
        this.videoMaker.isPlaying = false;
        if (this.videoMaker.mediaPlayer != null) {
            this.videoMaker.mediaPlayer.pause();
            this.videoMaker.mediaPlayer.seekTo(this.videoMaker.pausedPosition);
        }
        this.videoMaker.refreshControls();
        this.videoMaker.resetIcon.setImageResource(R.drawable.stop_press);
    }
}
