package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.VideoData;

import android.view.View;

class SetEightSecondsClickListener implements View.OnClickListener {
  final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

  SetEightSecondsClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity valentinedaymoviemaker_imagetovideomakeractivity) {
    activity = valentinedaymoviemaker_imagetovideomakeractivity;
  }

  @Override
  public void onClick(View v) {
    int images_len = 0;
    if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
      images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
    }
    activity.secondsPerImage = 8.0f;
    activity.slideshowEngine.setSlideDuration(activity.secondsPerImage);
    activity.totalDuration = activity.slideshowEngine.getSlideDuration() * VideoData.selectedImages.size() - 1.0f - 2.0f;
    activity.slideSeekBar.setProgress(0);
    if (activity.playbackController.isRunning) {
      activity.playbackController.stop();
    }
    activity.durationLabel.setText(((8.0f * ((float) images_len)) + "") + " Seconds");
    if (activity.isPreviewPlaying) {
      activity.previewIndex = -1;
      activity.updatePreview(activity.previewItems, activity.previewIndex, false);
      activity.previewPlayButton.setImageResource(2131165476);
      activity.isPreviewPlaying = false;
    }
    if (activity.musicPlayer != null && activity.musicPlayer.isPlaying()) {
      activity.musicPlayer.pause();
      activity.musicPlayButton.setImageResource(2131165476);
      activity.musicPlayer.seekTo(activity.musicSeekBar.getProgress());
    }
    activity.durationText = ("" + 8.0f) + "";
    if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
      images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
    }
    activity.secondsLabel.setText(("") + "" + 8.0f);
    activity.speedLabel.setText("" + (((float) images_len) * 8.0f));
    try {
      activity.totalTimeLabel.setText(valentinedaymoviemaker_ImageToVideoMakerActivity.access$1100(activity, (images_len * (int) 8.0f) * 1000));
    } catch (Throwable th) {
    }
    activity.eightSecondsOption.setImageResource(2131165581);
    activity.tenSecondsOption.setImageResource(2131165387);
    activity.twoSecondsOption.setImageResource(2131165521);
    activity.fourSecondsOption.setImageResource(2131165378);
    activity.defaultSecondsOption.setImageResource(2131165303);
  }
}
