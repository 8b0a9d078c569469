/*
 * Seek bar listener for the per-slide duration. Each change shows the chosen seconds and ends any
 * filter preview. It also pauses music that is playing, then recomputes the total length as
 * seconds per slide times the number of slide bitmaps.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

/**
 * Handles progress seek bar interactions in the main video editor.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ProgressSeekListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar drawable, int i, boolean z) {
        // Progress is zero-based, so a bar at 0 means 1 second per slide.
        int value = i + 1;
        Log.e("", "value" + i);

        activity.speedLabel.setText(String.valueOf(value));

        if (activity.filterSelected) {
            activity.selectedSlideIndex = -1;
            activity.showSlide(activity.previewImage, activity.selectedSlideIndex, false);
            activity.toggleButton.setVisibility(View.VISIBLE);
            activity.toggleButton.setImageResource(2131165476);
            activity.toggleButton2.setImageResource(2131165476);
        }

        // mp is null until music is set up, so this check guards both the pause and the seek back
        // to the music bar's position.
        if (activity.mp != null && activity.mp.isPlaying()) {
            activity.mp.pause();
            activity.playPauseButton.setImageResource(2131165476);
            activity.mp.seekTo(activity.musicSeekBar.getProgress());
        }

        activity.frameSecondsLabel.setText("" + value);

        // A null bitmap list counts as zero slides, which gives a total of 0 seconds.
        int slideCount = 0;
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
            slideCount = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
        }

        activity.frameSecondsLabel.setText("" + value);
        activity.slideDurationLabel.setText("" + (value * slideCount));
        // Example: progress 2 gives 3 seconds per slide; with 5 slides this label shows "15
        // Seconds".
        activity.slideDurationLabel.setText((value * slideCount) + " Seconds");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Not used
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Not used
    }
}
