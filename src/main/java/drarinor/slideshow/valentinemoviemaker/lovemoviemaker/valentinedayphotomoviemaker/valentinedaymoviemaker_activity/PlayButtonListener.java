package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.util.Log;
import android.view.View;

import java.util.Timer;

class PlayButtonListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain videoMaker;

    PlayButtonListener(valentinedaymoviemaker_VideoMakerMain videoMaker) {
        this.videoMaker = videoMaker;
    }

    @Override
    public void onClick(View v) {
        if (videoMaker.mediaPlayer != null && videoMaker.mediaPlayer.isPlaying()) {
            videoMaker.playButton.setImageResource(R.drawable.controller_play);
            if (videoMaker.progressTimer != null) {
                videoMaker.progressTimer.cancel();
            }
            Log.e("", " ==1==");
        }
        if (videoMaker.isPlaying) {
            videoMaker.isPlaying = false;
            if (videoMaker.mediaPlayer != null && videoMaker.mediaPlayer.isPlaying()) {
                videoMaker.mediaPlayer.pause();
            }
            if (videoMaker.progressTimer != null) {
                videoMaker.progressTimer.cancel();
            }
            if (videoMaker.slides.size() > 0) {
                if (videoMaker.progressTimer != null) {
                    videoMaker.progressTimer.cancel();
                }
                videoMaker.playButton.setImageResource(R.drawable.controller_play);
                videoMaker.showSlide(videoMaker.slideImage, videoMaker.currentIndex, false);
            }
            Log.e("", " == 2==");
            return;
        }
        int videoLengthInMs;
        if (videoMaker.slides.size() > 0) {
            videoLengthInMs = Math.round((videoMaker.secondsPerSlide * ((float) AppState.frames.size())) * 1000.0f);
            int updateStep = videoLengthInMs / (videoLengthInMs / 100);
            videoMaker.progressStep = updateStep;
            videoMaker.progressBar.setMax(videoLengthInMs);
            if (videoMaker.isPlaying) {
                videoMaker.seekPosition = 0;
                videoMaker.progressBar.setProgress(0);
            }
            videoMaker.isPlaying = true;
            videoMaker.progressTimer = new Timer();
            videoMaker.progressTimer.scheduleAtFixedRate(new ProgressTimerTask(this, videoLengthInMs), 100, 100);
            videoMaker.isPlaying = true;
            videoMaker.playButton.setImageResource(R.drawable.controller_stop);
            if (videoMaker.musicPlayer != null) {
                videoMaker.mediaPlayer.start();
            }
            videoMaker.showSlide(videoMaker.slideImage, videoMaker.currentIndex + 1, false);
            if (videoMaker.mediaPlayer != null && videoMaker.mediaPlayer.isPlaying() && videoMaker.musicPlayer != null) {
                videoMaker.mediaPlayer.start();
            }
        }
    }
}
