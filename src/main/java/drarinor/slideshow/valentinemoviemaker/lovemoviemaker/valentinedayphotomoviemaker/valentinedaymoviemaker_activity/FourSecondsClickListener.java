package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.SharedData;

import android.view.View;
import android.widget.TextView;

// Switches the slideshow to 4 seconds per image and resets playback
class FourSecondsClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    FourSecondsClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int imageCount = 0;
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
            imageCount = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
        }

        activity.slideDuration = 4.0F;
        valentinedaymoviemaker_ImageToVideoMakerActivity videoActivity = activity;
        videoActivity.slideShow.setDuration(videoActivity.slideDuration);
        activity.totalDuration = activity.slideShow.getDuration() * SharedData.imageList.size() - 1.0F - 2.0F;
        activity.slideSeekBar.setProgress(0);
        if (activity.playbackController.isRunning) {
            activity.playbackController.stop();
        }

        activity.totalSecondsText.setText((float) imageCount * 4.0F + " " + "Seconds");
        if (activity.isPreviewing) {
            videoActivity = activity;
            videoActivity.slidePosition = -1;
            videoActivity.showSlide(videoActivity.slideList, videoActivity.slidePosition, false);
            activity.previewPlayButton.setImageResource(2131165476);
            activity.isPreviewing = false;
        }

        if (activity.musicPlayer != null && activity.musicPlayer.isPlaying()) {
            activity.musicPlayer.pause();
            activity.musicPlayButton.setImageResource(2131165476);
            videoActivity = activity;
            videoActivity.musicPlayer.seekTo(videoActivity.musicSeekBar.getProgress());
        }

        activity.selectedSpeed = 4.0F + "";
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
            imageCount = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
        }

        activity.secondsPerSlideText.setText("" + 4.0F);
        activity.speedLabel.setText(imageCount * 4.0F + "");

        try {
            TextView label = activity.totalTimeLabel;
            String formatted = activity.formatDuration(Integer.parseInt("" + 4.0F) * imageCount * 1000);
            label.setText(formatted);
        } catch (Throwable e) {
        }

        activity.durationButton1.setImageResource(2131165581);
        activity.durationButton2.setImageResource(2131165389);
        activity.durationButton3.setImageResource(2131165521);
        activity.durationButton4.setImageResource(2131165377);
        activity.durationButton5.setImageResource(2131165303);
    }
}
