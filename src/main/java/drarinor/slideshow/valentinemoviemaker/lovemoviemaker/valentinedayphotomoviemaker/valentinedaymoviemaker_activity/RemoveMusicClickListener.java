/*
 * Removes the background music. It first applies the same filter reset as the play button, then
 * pauses and releases the player and clears the reference. It hides the music panel, shows the
 * add-music button and saves music as disabled.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.annotation.SuppressLint;
import android.view.View;

class RemoveMusicClickListener implements View.OnClickListener {

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    RemoveMusicClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (activity.filterSelected) {

            activity.selectedSlideIndex = -1;
            activity.showSlide(activity.previewImage,activity.selectedSlideIndex ,false);
            activity.toggleButton.setVisibility(View.VISIBLE);
            activity.toggleButton.setImageResource(2131165476);
            activity.playPauseButton
                    .setImageResource(2131165476);
            activity.filterSelected = false;
        }
        if (activity.mp != null) {
            if (activity.mp.isPlaying())
                activity.mp.pause();
            activity.playPauseButton.setImageResource(2131165476);
            activity.mp.release();
            // With mp null, the play/pause listener returns at once, so play clicks do nothing
            // until a new player is assigned.
            activity.mp = null;
        }
        activity.musicPanel.setVisibility(View.GONE);
        activity.addMusicButton.setVisibility(View.VISIBLE);

        PreferenceManager.setMusicEnabled(false);
    }
}
