/*
 * When the audio player reaches the end of its track, sets musicButton back to a fixed image
 * resource; no other state is touched.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    PlaybackCompletionListener(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        this.videoMakerMain.musicButton.setImageResource(2131165476);
    }
}
