/*
 * Raises the per-slide duration in the editor by one second, mirroring the decrement listener. It
 * stops the filter preview, pauses music and syncs it to the seek bar, then parses the label and
 * checks the upper bound. Finally it writes back the new value together with the refreshed slide
 * count and total length.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

class IncrementDurationClickListener implements View.OnClickListener {

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    IncrementDurationClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Stays 0 when the slide list is null, which makes the total read 0 Seconds.
        int size = 0;
        if (this.activity.filterSelected) {
            this.activity.selectedSlideIndex = -1;
            this.activity.showSlide(this.activity.previewImage, this.activity.selectedSlideIndex, false);
            this.activity.toggleButton.setVisibility(View.VISIBLE);
            this.activity.toggleButton.setImageResource(R.drawable.ic_play);
            this.activity.toggleButton2.setImageResource(R.drawable.ic_play);
        }
        // The player is paused only if it is playing; the seek then puts it where the seek bar
        // shows.
        if (this.activity.mp != null && this.activity.mp.isPlaying()) {
            this.activity.mp.pause();
            this.activity.playPauseButton.setImageResource(R.drawable.ic_play);
            this.activity.mp.seekTo(this.activity.musicSeekBar.getProgress());
        }
        int duration = Integer.parseInt(this.activity.durationValueLabel.getText().toString());
        // 99 is the cap: at 99 or more a toast is shown and the label is left as it is.
        if (duration >= 99) {
            Toast.makeText(this.activity.appContext, "Maximum value Exceed.", Toast.LENGTH_SHORT).show();
            return;
        }
        duration++;
        this.activity.durationValueLabel.setText("" + duration);
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
            size = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
        }
        this.activity.durationValueLabel.setText("" + duration);
        this.activity.hintLabel.setText(size + " Slides");
        // The total is duration times slides. For example, 4 seconds raised to 5 with 6 slides
        // shows 30 Seconds.
        this.activity.slideDurationLabel.setText((duration * size) + " Seconds");
    }
}
