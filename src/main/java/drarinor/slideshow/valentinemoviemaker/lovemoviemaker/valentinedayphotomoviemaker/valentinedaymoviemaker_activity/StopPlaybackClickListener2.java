package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.annotation.SuppressLint;
import android.view.View;

class StopPlaybackClickListener2 implements View.OnClickListener {

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    StopPlaybackClickListener2(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (activity.isPlaying) {

            activity.slideIndex = -1;
            activity.showSlide(activity.previewImage,activity.slideIndex ,false);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playButton.setImageResource(2131165476);
            activity.playPauseButton
                    .setImageResource(2131165476);
            activity.isPlaying = false;
        }
        if (activity.musicPlayer != null) {
            if (activity.musicPlayer.isPlaying())
                activity.musicPlayer.pause();
            activity.musicPlayButton.setImageResource(2131165476);
            activity.musicPlayer.release();
            activity.musicPlayer = null;
        }
        activity.musicPanel.setVisibility(View.GONE);
        activity.addMusicButton.setVisibility(View.VISIBLE);

        PreferenceManager.setMusicEnabled(false);
    }
}
