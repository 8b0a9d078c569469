/*
 * Click listener that removes the chosen music from the slideshow. It resets the shown slide and
 * SharedData.selectedPosition to -1, stops and frees the activity's audio player, and forgets the
 * music file. It then swaps the music panel for the prompt layout and records music as off in
 * PreferenceManager.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.SharedData;

import android.view.View;

class StopVideoClickListener implements View.OnClickListener {
    final ResetPlaybackClickListener listener;

    StopVideoClickListener(ResetPlaybackClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.activity.lastSlideIndex = -1;
        SharedData.selectedPosition = -1;
        valentinedaymoviemaker_VideoMakerMain main = listener.activity;
        main.showSlide(main.firstSlideView, main.lastSlideIndex, false);
        listener.activity.playButton.setVisibility(View.VISIBLE);
        listener.activity.isPlaying = false;
        // The player is stopped only while playing, but it is released and its reference dropped
        // in every case, so a new player has to be created before music can play again.
        if (listener.activity.audioPlayer.isPlaying()) {
            listener.activity.audioPlayer.stop();
        }

        listener.activity.audioPlayer.release();
        listener.activity.audioPlayer = null;
        listener.activity.musicFile = null;
        listener.activity.musicLayout.setVisibility(View.GONE);
        listener.activity.musicPromptLayout.setVisibility(View.VISIBLE);
        PreferenceManager.setMusicEnabled(false);
    }
}
