package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.view.View;

class StopPlaybackClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain parentMain;

    StopPlaybackClickListener(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.parentMain = videoMakerMain;
    }

    public void onClick(View view) {
        this.parentMain.selectedIndex = -1;
        AppState.selectedIndex = -1;
        this.parentMain.showSlide(this.parentMain.currentSlideView, this.parentMain.selectedIndex, false);
        this.parentMain.emptyStateView.setVisibility(View.VISIBLE);
        this.parentMain.isPreviewing = false;
        if (this.parentMain.previewPlayer != null) {
            this.parentMain.previewPlayer.stop();
        }
        this.parentMain.previewPlayer = null;
        this.parentMain.previewPath = null;
        this.parentMain.playerContainer.setVisibility(View.GONE);
        this.parentMain.playOverlay.setVisibility(View.VISIBLE);
        PreferenceManager.setMusicEnabled(Boolean.valueOf(false));
    }
}
