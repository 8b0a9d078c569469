/*
 * Switches the main editor to the frame picker strip: it leaves edit mode, hides the other panels,
 * stops preview playback, rewinds the slide and music, and highlights the stop icon.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.view.View;

class FrameStripClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain videoMaker;

    FrameStripClickListener(valentinedaymoviemaker_VideoMakerMain videoMaker) {
        this.videoMaker = videoMaker;
    }

    @Override
    public void onClick(View v) {
        // Visibility codes are Android `View` constants: 4 is INVISIBLE (keeps its space), 8 is
        // GONE, 0 is VISIBLE.
        this.videoMaker.slideLayout.setVisibility(4);
        this.videoMaker.isEditing = false;
        this.videoMaker.toolsLayout.setVisibility(8);
        this.videoMaker.createButton.setClickable(true);
        this.videoMaker.frameScroll.setVisibility(0);
        this.videoMaker.musicLayout.setVisibility(8);
        this.videoMaker.themeScroll.setVisibility(8);
        this.videoMaker.musicPromptLayout.setVisibility(8);
        // Resetting to -1 rewinds the preview; `PlayButtonListener` later shows `lastSlideIndex +
        // 1`, which is 0 after this.
        this.videoMaker.lastSlideIndex = -1;
        this.videoMaker.showSlide(this.videoMaker.firstSlideView, this.videoMaker.lastSlideIndex, false);
        this.videoMaker.playButton.setVisibility(0);
        this.videoMaker.isPlaying = false;
        if (this.videoMaker.audioPlayer != null) {
            this.videoMaker.audioPlayer.pause();
            // The music is moved back to the saved playback position, so the next play resumes
            // from there.
            this.videoMaker.audioPlayer.seekTo(this.videoMaker.playbackPosition);
        }
        // All tool icons are reset before one is set pressed, so only the stop icon shows pressed.
        this.videoMaker.resetToolIcons();
        this.videoMaker.stopButton.setImageResource(R.drawable.stop_press);
    }
}
