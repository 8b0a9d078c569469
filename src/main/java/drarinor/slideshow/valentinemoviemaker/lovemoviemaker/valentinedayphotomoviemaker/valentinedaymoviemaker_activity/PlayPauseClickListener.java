/*
 * Toggles music playback from the play/pause button. If a filter was marked as selected, it first
 * resets the preview to slide -1, shows the toggle button, sets both buttons' image and pauses the
 * player at the seek bar position. Then, if a player exists, it pauses or resumes at the seek bar
 * position and swaps the button image.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.annotation.SuppressLint;
import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    PlayPauseClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.filterSelected) {
            activity.selectedSlideIndex = -1;
            activity.showSlide(activity.previewImage,activity.selectedSlideIndex ,false);
            activity.toggleButton.setVisibility(View.VISIBLE);
            activity.toggleButton.setImageResource(2131165476);
            activity.playPauseButton
                    .setImageResource(2131165476);
            activity.filterSelected = false;
            if (activity.mp != null && activity.mp.isPlaying()) {
                activity.mp.pause();
                activity.mp.seekTo(activity.musicSeekBar.getProgress());
            }

        }
        // If the reset above paused a playing player, isPlaying is false below, so the same click
        // restarts playback from the seek bar position.
        if (activity.mp == null)
            return;
        else {

            if (activity.mp.isPlaying()) {
                activity.mp.pause();
                activity.playPauseButton.setImageResource(2131165476);
                activity.mp.seekTo(activity.musicSeekBar.getProgress());
            } else {
                activity.mp.seekTo(activity.musicSeekBar.getProgress());
                activity.mp.start();
                activity.playPauseButton.setImageResource(2131165468);
                //Updating the seek bar progress
                activity.playbackHandler.requestUpdate();
            }
        }

    }
}
