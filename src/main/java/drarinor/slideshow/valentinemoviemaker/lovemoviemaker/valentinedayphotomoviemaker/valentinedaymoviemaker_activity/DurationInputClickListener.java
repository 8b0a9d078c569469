/*
 * Applies the per-slide duration typed into the dialog's EditText when its button is clicked. An
 * empty entry falls back to the 2-second default in the same way DefaultDurationClickListener
 * does, and also rewinds the slide seek bar and sets secondsPerSlide to 0. A whole number is
 * stored as the scale, in slideSeconds and in secondsPerSlide; playback and music are then paused,
 * any filter preview is dropped and the labels are rebuilt from the slide count. The dialog closes
 * at the end unless the entry fails to parse.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.VideoData;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

class DurationInputClickListener implements View.OnClickListener {
    final EditText input;
    final AlertDialog dialog;
    final ShowDurationDialogClickListener owner;

    DurationInputClickListener(ShowDurationDialogClickListener showDurationDialogClickListener, EditText editText, AlertDialog alertDialog) {
        this.owner = showDurationDialogClickListener;
        this.input = editText;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        Log.e("", "===" + this.input.getText());
        if (this.input.getText().toString().length() == 0) {
            Log.e("", "== 1==");
            int images_len = 0;
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
                images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
            }
            this.owner.activity.playbackScale = 2.0f;
            this.owner.activity.preferences.setScale(this.owner.activity.playbackScale);
            // totalSeconds counts VideoData.selectedImages, a different list from the slideBitmaps
            // count behind the labels.
            this.owner.activity.totalSeconds = this.owner.activity.preferences.getSlideDuration() * VideoData.selectedImages.size() - 1.0f - 2.0f;
            this.owner.activity.slideSeekBar.setProgress(0);
            // Pausing, the filter reset and the music handling match the other branch; only the
            // duration values differ.
            if (!this.owner.activity.playbackController.paused) {
                this.owner.activity.playbackController.pausePlayback();
            }
            this.owner.activity.slideDurationLabel.setText(((2.0f * ((float) images_len)) + "") + " Seconds");
            if (this.owner.activity.filterSelected) {
                this.owner.activity.selectedSlideIndex = -1;
                this.owner.activity.showSlide(this.owner.activity.previewImage, this.owner.activity.selectedSlideIndex, false);
                this.owner.activity.toggleButton.setImageResource(2131165476);
                this.owner.activity.filterSelected = false;
            }
            if (this.owner.activity.mp != null && this.owner.activity.mp.isPlaying()) {
                this.owner.activity.mp.pause();
                this.owner.activity.playPauseButton.setImageResource(2131165476);
                this.owner.activity.mp.seekTo(this.owner.activity.musicSeekBar.getProgress());
            }
            this.owner.activity.slideSeconds = ("" + 2.0f) + "";
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
                images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
            }
            this.owner.activity.frameSecondsLabel.setText(("") + "" + 2.0f);
            this.owner.activity.speedLabel.setText("" + (((float) images_len) * 2.0f));
            try {
                this.owner.activity.totalTimeLabel.setText(this.owner.activity.formatDuration((images_len * (int) 2.0f) * 1000));
            } catch (Throwable th) {
            }
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
                valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
            }
            // secondsPerSlide is 0 after an empty entry and holds the typed number otherwise.
            this.owner.activity.secondsPerSlide = 0;
        } else {
            Log.e("", "== 2 ==");
            // an entry that is no whole number of seconds leaves the dialog open
            try { Integer.parseInt(this.input.getText().toString()); } catch (NumberFormatException e) { return; }
            // parseInt accepts signed text, so "0" and "-3" get past the check, while "2.5" or a
            // number beyond the int range returns above with nothing changed.
            this.owner.activity.slideSeconds = this.input.getText().toString();
            this.owner.activity.preferences.setScale((float) Integer.parseInt(this.owner.activity.slideSeconds));
            int images_len1 = 0;
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
                images_len1 = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
            }
            // The typed whole number becomes a float, e.g. "3" gives 3.0, so the (int) casts below
            // recover it exactly.
            float duration = (float) Integer.parseInt(this.owner.activity.slideSeconds);
            this.owner.activity.playbackScale = duration;
            this.owner.activity.preferences.setScale(this.owner.activity.playbackScale);
            this.owner.activity.totalSeconds = this.owner.activity.preferences.getSlideDuration() * VideoData.selectedImages.size() - 1.0f - 2.0f;
            this.owner.activity.slideSeekBar.setProgress(0);
            if (!this.owner.activity.playbackController.paused) {
                this.owner.activity.playbackController.pausePlayback();
            }
            // With 4 slides at 3 seconds this shows "12.0 Seconds".
            this.owner.activity.slideDurationLabel.setText(((((float) images_len1) * duration) + "") + " Seconds");
            if (this.owner.activity.filterSelected) {
                this.owner.activity.selectedSlideIndex = -1;
                this.owner.activity.showSlide(this.owner.activity.previewImage, this.owner.activity.selectedSlideIndex, false);
                this.owner.activity.toggleButton.setImageResource(2131165476);
                this.owner.activity.filterSelected = false;
            }
            if (this.owner.activity.mp != null && this.owner.activity.mp.isPlaying()) {
                this.owner.activity.mp.pause();
                this.owner.activity.playPauseButton.setImageResource(2131165476);
                this.owner.activity.mp.seekTo(this.owner.activity.musicSeekBar.getProgress());
            }
            // slideSeconds, which first held the raw text, is rewritten in float form, e.g. "3"
            // becomes "3.0".
            this.owner.activity.slideSeconds = ("" + duration) + "";
            // images_len2 re-reads slideBitmaps and keeps the earlier count when the list is null.
            int images_len2 = images_len1;
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
                images_len2 = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
            }
            this.owner.activity.frameSecondsLabel.setText(("") + "" + duration);
            this.owner.activity.speedLabel.setText("" + (((float) images_len2) * duration));
            try {
                // 4 slides at 3 seconds pass 12000 milliseconds; failures inside formatDuration
                // are swallowed.
                this.owner.activity.totalTimeLabel.setText(this.owner.activity.formatDuration((images_len2 * (int) duration) * 1000));
            } catch (Throwable th2) {
            }
            this.owner.activity.secondsPerSlide = Integer.parseInt(this.input.getText().toString());
        }
        this.dialog.dismiss();
    }
}
