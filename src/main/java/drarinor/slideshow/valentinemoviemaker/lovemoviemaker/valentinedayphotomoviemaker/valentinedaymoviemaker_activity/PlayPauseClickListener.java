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
        if (activity.isPlaying) {
            activity.slideIndex = -1;
            activity.showSlide(activity.previewImage,activity.slideIndex ,false);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playButton.setImageResource(2131165476);
            activity.playPauseButton
                    .setImageResource(2131165476);
            activity.isPlaying = false;
            if (activity.musicPlayer != null && activity.musicPlayer.isPlaying()) {
                activity.musicPlayer.pause();
                activity.musicPlayer.seekTo(activity.musicSeekBar.getProgress());
            }

        }
        if (activity.musicPlayer == null)
            return;
        else {

            if (activity.musicPlayer.isPlaying()) {
                activity.musicPlayer.pause();
                activity.musicPlayButton.setImageResource(2131165476);
                activity.musicPlayer.seekTo(activity.musicSeekBar.getProgress());
            } else {
                activity.musicPlayer.seekTo(activity.musicSeekBar.getProgress());
                activity.musicPlayer.start();
                activity.musicPlayButton.setImageResource(2131165468);
                //Updating the seek bar progress
                activity.musicProgressUpdater.startUpdating();
            }
        }

    }
}
