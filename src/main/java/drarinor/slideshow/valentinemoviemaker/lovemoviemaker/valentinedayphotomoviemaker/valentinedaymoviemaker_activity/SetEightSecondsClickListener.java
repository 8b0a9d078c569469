/*
 * Sets the per-slide duration to 8 seconds when clicked, working directly on a
 * valentinedaymoviemaker_ImageToVideoMakerActivity. It stores the scale, rewinds the slide seek
 * bar, pauses slide playback and music, drops any filter preview, rewrites the duration labels
 * from the slide count and finally sets fixed images on five tool buttons.
 */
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
    // images_len stays 0 if slideBitmaps is null, and the labels then show zero.
    int images_len = 0;
    if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
      images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
    }
    activity.playbackScale = 8.0f;
    activity.preferences.setScale(activity.playbackScale);
    // Uses the preferences' slide duration and VideoData.selectedImages, not the slideBitmaps
    // count used by the labels.
    activity.totalSeconds = activity.preferences.getSlideDuration() * VideoData.selectedImages.size() - 1.0f - 2.0f;
    activity.slideSeekBar.setProgress(0);
    if (!activity.playbackController.paused) {
      activity.playbackController.pausePlayback();
    }
    // For example, 3 slides show "24.0 Seconds" here and "24.0" in speedLabel.
    activity.slideDurationLabel.setText(((8.0f * ((float) images_len)) + "") + " Seconds");
    if (activity.filterSelected) {
      activity.selectedSlideIndex = -1;
      activity.showSlide(activity.previewImage, activity.selectedSlideIndex, false);
      activity.toggleButton.setImageResource(2131165476);
      activity.filterSelected = false;
    }
    if (activity.mp != null && activity.mp.isPlaying()) {
      activity.mp.pause();
      activity.playPauseButton.setImageResource(2131165476);
      activity.mp.seekTo(activity.musicSeekBar.getProgress());
    }
    activity.slideSeconds = ("" + 8.0f) + "";
    if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
      images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
    }
    activity.frameSecondsLabel.setText(("") + "" + 8.0f);
    activity.speedLabel.setText("" + (((float) images_len) * 8.0f));
    try {
      // 3 slides pass 24000 milliseconds; anything formatDuration throws is ignored.
      activity.totalTimeLabel.setText(activity.formatDuration((images_len * (int) 8.0f) * 1000));
    } catch (Throwable th) {
    }
    // The tool buttons get the same fixed drawables on every click, whatever they showed before.
    activity.firstToolButton.setImageResource(2131165581);
    activity.secondToolButton.setImageResource(2131165387);
    activity.thirdToolButton.setImageResource(2131165521);
    activity.fourthToolButton.setImageResource(2131165378);
    activity.fifthToolButton.setImageResource(2131165303);
  }
}
