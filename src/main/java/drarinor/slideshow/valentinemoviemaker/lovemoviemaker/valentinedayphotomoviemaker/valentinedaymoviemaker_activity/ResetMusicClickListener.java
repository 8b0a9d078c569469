/*
 * Click listener reached through a ResetPlaybackClickListener, whose activity it works on. It
 * rewinds the preview to no slide (-1), shows the play button, and clears the playing flag, seek
 * bar, position and start time. It cancels any playback timer, then opens the music selection
 * screen.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout.valentinedaymoviemaker_MusicSelaction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResetMusicClickListener implements View.OnClickListener {
    final ResetPlaybackClickListener listener;

    ResetMusicClickListener(ResetPlaybackClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.activity.lastSlideIndex = -1;
        valentinedaymoviemaker_VideoMakerMain main = listener.activity;
        main.showSlide(main.firstSlideView, main.lastSlideIndex, false);
        listener.activity.playButton.setVisibility(View.VISIBLE);
        listener.activity.playButton.setImageResource(2131165476);
        listener.activity.isPlaying = false;
        listener.activity.seekBar.setProgress(0);
        listener.activity.playbackPosition = 0;
        listener.activity.startTimeText.setText("00:00");
        listener.activity.playButton.setImageResource(2131165476);
        // The timer may not exist yet, so it is cancelled only when present.
        if (listener.activity.playbackTimer != null) {
            listener.activity.playbackTimer.cancel();
        }

        Activity host = listener.activity;
        // The chosen result comes back to the activity under request code 99.
        host.startActivityForResult(new Intent(listener.activity, valentinedaymoviemaker_MusicSelaction.class), 99);
    }
}
