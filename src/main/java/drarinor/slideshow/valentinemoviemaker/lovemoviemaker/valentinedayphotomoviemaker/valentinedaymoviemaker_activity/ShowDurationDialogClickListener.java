/*
 * Opens a duration input dialog after resetting the toolbar. All five tool buttons get fixed
 * images, any filter selection is cleared to no slide, and a playing mp is paused and sought to
 * the music seek bar's position. The inflated layout provides an input, a confirm and a cancel
 * view. Confirm goes to DurationInputClickListener with the input and dialog, and cancel goes to
 * DefaultDurationClickListener with the dialog.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ShowDurationDialogClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity parentActivity;
    /**
     * Holds the same reference as parentActivity; both are set from the one constructor argument.
     */
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ShowDurationDialogClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity) {
        this.parentActivity = imageToVideoMakerActivity;
        this.activity = imageToVideoMakerActivity;
    }

    public void onClick(View view) {
        this.parentActivity.firstToolButton.setImageResource(2131165581);
        this.parentActivity.secondToolButton.setImageResource(2131165387);
        this.parentActivity.thirdToolButton.setImageResource(2131165521);
        this.parentActivity.fourthToolButton.setImageResource(2131165377);
        this.parentActivity.fifthToolButton.setImageResource(2131165304);
        if (this.parentActivity.filterSelected) {
            this.parentActivity.selectedSlideIndex = -1;
            this.parentActivity.showSlide(this.parentActivity.previewImage, this.parentActivity.selectedSlideIndex, false);
            this.parentActivity.toggleButton.setImageResource(2131165476);
            this.parentActivity.filterSelected = false;
        }
        if (!(this.parentActivity.mp == null || !this.parentActivity.mp.isPlaying())) {
            this.parentActivity.mp.pause();
            this.parentActivity.playPauseButton.setImageResource(2131165476);
            // Seeking to the bar's progress lines the paused position up with the bar, so playback
            // resumes where the bar shows.
            this.parentActivity.mp.seekTo(this.parentActivity.musicSeekBar.getProgress());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.parentActivity);
        final AlertDialog alertDialog = builder.create();
        View inflate = LayoutInflater.from(this.parentActivity).inflate(2131427396, null);
        alertDialog.setView(inflate);
        final EditText editText = (EditText) inflate.findViewById(R.id.dialog_input);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.dialog_confirm);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.dialog_cancel);
        imageView.setOnClickListener(new DurationInputClickListener(this, editText, alertDialog));
        imageView2.setOnClickListener(new DefaultDurationClickListener(this, alertDialog));
        alertDialog.show();
        // setCancelable(false) is applied after show; from then on, back presses and outside
        // touches do not close the dialog, which leaves closing to its confirm and cancel views.
        alertDialog.setCancelable(false);
    }
}
