/*
 * Stops the slideshow and music preview together. It deselects every slide, shows the first slide
 * view, reveals playButton and clears isPlaying. It then stops and releases audioPlayer, forgets
 * musicFile, swaps the music layout for the prompt, and stores music as disabled.
 */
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
        this.parentMain.lastSlideIndex = -1;
        // Both the screen's own index and the shared AppState.selectedPosition go to -1, so
        // neither keeps a stale selection.
        AppState.selectedPosition = -1;
        this.parentMain.showSlide(this.parentMain.firstSlideView, this.parentMain.lastSlideIndex, false);
        this.parentMain.playButton.setVisibility(View.VISIBLE);
        this.parentMain.isPlaying = false;
        if (this.parentMain.audioPlayer != null) {
            this.parentMain.audioPlayer.stop();
            this.parentMain.audioPlayer.release();
        }
        // The field is cleared outside the null check, so it is null afterwards either way.
        this.parentMain.audioPlayer = null;
        this.parentMain.musicFile = null;
        this.parentMain.musicLayout.setVisibility(View.GONE);
        this.parentMain.musicPromptLayout.setVisibility(View.VISIBLE);
        PreferenceManager.setMusicEnabled(Boolean.valueOf(false));
    }
}
