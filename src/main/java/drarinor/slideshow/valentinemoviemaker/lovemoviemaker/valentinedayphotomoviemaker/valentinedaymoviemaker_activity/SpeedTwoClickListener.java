package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.view.View;

class SpeedTwoClickListener implements View.OnClickListener {
    SpeedTwoClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity image_imagetovideoactivity)
    {
        activity = image_imagetovideoactivity;
    }

    @Override
    public void onClick(View view)
    {
        int k = 0;
        if(activity.slideBitmaps != null)
            k = activity.slideBitmaps.size();
        activity.playbackSpeed = 2F;
        activity.slideTimeline.setSpeed(activity.playbackSpeed);
        activity.totalDuration = (activity.slideTimeline.getSlideDuration() * AppState.selectedImages.size() - 1.0F) - 2F;
        activity.slideSeekBar.setProgress(0);
        if(activity.playbackController.stopped)
            activity.playbackController.startPlayback();
        activity.secondsLabel.setText(k * 2F + " Seconds");
        if(activity.slideshowPaused)
        {
            activity.currentSlideIndex = -1;
            activity.showSlide(activity.currentSlideView, activity.currentSlideIndex, false);
            activity.overlayImage.setImageResource(2131165476);
            activity.slideshowPaused = false;
        }
        if(activity.musicPlayer != null && activity.musicPlayer.isPlaying())
        {
            activity.musicPlayer.pause();
            activity.musicPlayButton.setImageResource(2131165476);
            activity.musicPlayer.seekTo(activity.musicSeekBar.getProgress());
        }
        activity.speedText = (new StringBuilder()).append(2F).append("").toString();
        if(activity.slideBitmaps != null)
            k = activity.slideBitmaps.size();
        activity.speedValueLabel.setText((new StringBuilder()).append("").append(2F).toString());
        activity.speedLabel.setText(k * 2F + "");
        try
        {
            activity.totalTimeLabel.setText(activity.formatDuration((int) (Float.parseFloat((new StringBuilder()).append("").append(2F).toString()) * k * 1000)));
        }
        catch(Throwable throwable) { }
        activity.durationIcon.setImageResource(2131165582);
        activity.optionsIcon.setImageResource(2131165387);
        activity.musicIcon.setImageResource(2131165521);
        activity.effectIcon.setImageResource(2131165377);
        activity.exportIcon.setImageResource(2131165303);
    }

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
}
