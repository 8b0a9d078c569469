/*
 * On a tap, sets a fixed scale of 4 on the video maker activity and saves it to its preferences.
 * It then recomputes the total running time, rewinds the slide seek bar, and pauses both slide
 * playback and music. Finally it rewrites the duration labels from the number of slide bitmaps,
 * clears any selected filter and resets the five tool button images. Every field it touches
 * belongs to the activity passed in, whose views and players it reads directly.
 */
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
        // Starts at zero, so a null slideBitmaps list gives zero-second labels.
        int imageCount = 0;
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
            imageCount = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
        }

        activity.playbackScale = 4.0F;
        valentinedaymoviemaker_ImageToVideoMakerActivity videoActivity = activity;
        videoActivity.preferences.setScale(videoActivity.playbackScale);
        // Stored slide duration times the size of SharedData.imageList, minus 3: a duration of 4
        // with 5 images gives 20 - 1 - 2 = 17.
        activity.totalSeconds = activity.preferences.getSlideDuration() * SharedData.imageList.size() - 1.0F - 2.0F;
        activity.slideSeekBar.setProgress(0);
        if (!activity.playbackController.paused) {
            activity.playbackController.pausePlayback();
        }

        // The float product is concatenated as is, so 6 bitmaps give "24.0 Seconds".
        activity.slideDurationLabel.setText((float) imageCount * 4.0F + " " + "Seconds");
        if (activity.filterSelected) {
            videoActivity = activity;
            videoActivity.selectedSlideIndex = -1;
            videoActivity.showSlide(videoActivity.previewImage, videoActivity.selectedSlideIndex, false);
            activity.toggleButton.setImageResource(2131165476);
            activity.filterSelected = false;
        }

        // Music is paused rather than stopped, then seeked to the music seek bar's position, so it
        // resumes where the bar shows.
        if (activity.mp != null && activity.mp.isPlaying()) {
            activity.mp.pause();
            activity.playPauseButton.setImageResource(2131165476);
            videoActivity = activity;
            videoActivity.mp.seekTo(videoActivity.musicSeekBar.getProgress());
        }

        activity.slideSeconds = 4.0F + "";
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
            imageCount = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
        }

        activity.frameSecondsLabel.setText("" + 4.0F);
        activity.speedLabel.setText(imageCount * 4.0F + "");

        try {
            TextView label = activity.totalTimeLabel;
            // 4 × imageCount × 1000 milliseconds, so 6 images give 24000. Any failure while
            // formatting is ignored and the label keeps its old text.
            String formatted = activity.formatDuration((int) 4.0F * imageCount * 1000);
            label.setText(formatted);
        } catch (Throwable e) {
        }

        activity.firstToolButton.setImageResource(2131165581);
        activity.secondToolButton.setImageResource(2131165389);
        activity.thirdToolButton.setImageResource(2131165521);
        activity.fourthToolButton.setImageResource(2131165377);
        activity.fifthToolButton.setImageResource(2131165303);
    }
}
