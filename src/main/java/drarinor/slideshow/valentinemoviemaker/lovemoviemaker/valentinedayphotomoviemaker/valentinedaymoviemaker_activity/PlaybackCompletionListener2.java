/*
 * When the activity's music player finishes, rewinds it to the position on the music seek bar and
 * shows the play icon, so the next tap restarts from the chosen point rather than the end.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.media.MediaPlayer;

class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    PlaybackCompletionListener2(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.mp.seekTo(this.activity.musicSeekBar.getProgress());
        this.activity.playPauseButton.setImageResource(R.drawable.controller_play);
    }
}
