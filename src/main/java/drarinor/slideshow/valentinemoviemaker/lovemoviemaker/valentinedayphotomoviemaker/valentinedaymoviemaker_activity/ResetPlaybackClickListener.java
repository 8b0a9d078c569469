/*
 * Returns the editor to a stopped, closed state when clicked. It shows the music controls or the
 * music prompt depending on PreferenceManager.isMusicEnabled, closes the tools panel, pauses
 * audio, redisplays the first slide view, prepares playback again and installs new listeners on
 * the music and stop buttons.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.view.View;

class ResetPlaybackClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain activity;

    ResetPlaybackClickListener(valentinedaymoviemaker_VideoMakerMain valentinedaymoviemaker_videomakermain) {
        this.activity = valentinedaymoviemaker_videomakermain;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceManager.isMusicEnabled()) {
            // 0 is View.VISIBLE and 8 is View.GONE, so just one of the two layouts is shown.
            this.activity.musicLayout.setVisibility(0);
            this.activity.musicPromptLayout.setVisibility(8);
        } else {
            this.activity.musicLayout.setVisibility(8);
            this.activity.musicPromptLayout.setVisibility(0);
        }
        this.activity.resetToolIcons();
        this.activity.toolsLayout.setVisibility(8);
        this.activity.isEditorOpen = false;
        this.activity.addButton.setClickable(true);
        // Errors while pausing audio or showing the slide are swallowed, so the play button is
        // made visible again after the try.
        try {
            if (this.activity.audioPlayer != null) {
                this.activity.audioPlayer.pause();
            }
            this.activity.lastSlideIndex = -1;
            this.activity.showSlide(this.activity.firstSlideView, this.activity.lastSlideIndex, false);
            this.activity.playButton.setVisibility(0);
            this.activity.isPlaying = false;
        } catch (Exception e) {
        }
        this.activity.playButton.setVisibility(0);
        this.activity.playButton.setImageResource(2131165428);
        this.activity.playButton.setClickable(true);
        this.activity.preparePlayback();
        // Each click builds new listeners that hold this one as owner and replace those set by the
        // previous click.
        this.activity.musicButton.setOnClickListener(new ResetMusicClickListener(this));
        this.activity.stopButton.setOnClickListener(new StopVideoClickListener(this));
    }
}
