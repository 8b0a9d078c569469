/*
 * Opens the seconds-per-slide dialog after clearing any filter selection to no slide and pausing a
 * playing mp at the music seek bar's position. It then inflates the input layout, pre-fills the
 * field from secondsPerSlide, and wires the confirm view to SecondsInputConfirmListener, which
 * writes the choice back to the activity.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ShowSecondsDialogClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity parentActivity;

    ShowSecondsDialogClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity) {
        this.parentActivity = imageToVideoMakerActivity;
    }

    public void onClick(View view) {
        // Same reset as the add-music click: index -1 deselects the slide, toggleButton becomes
        // visible, and both toggle icons return to one fixed resource.
        if (this.parentActivity.filterSelected) {
            this.parentActivity.selectedSlideIndex = -1;
            this.parentActivity.showSlide(this.parentActivity.previewImage, this.parentActivity.selectedSlideIndex, false);
            this.parentActivity.toggleButton.setVisibility(View.VISIBLE);
            this.parentActivity.toggleButton.setImageResource(2131165476);
            this.parentActivity.toggleButton2.setImageResource(2131165476);
            this.parentActivity.filterSelected = false;
        }
        if (!(this.parentActivity.mp == null || !this.parentActivity.mp.isPlaying())) {
            this.parentActivity.mp.pause();
            this.parentActivity.playPauseButton.setImageResource(2131165476);
            this.parentActivity.mp.seekTo(this.parentActivity.musicSeekBar.getProgress());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.parentActivity);
        final  AlertDialog alertDialog = builder.create();
        View inflate = LayoutInflater.from(this.parentActivity).inflate(2131427396, null);
        alertDialog.setView(inflate);
        final EditText editText = (EditText) inflate.findViewById(R.id.dialog_input);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.dialog_confirm);
        // 0 stands for the default setting, so the field starts empty; a stored 3 pre-fills "3",
        // and confirming an empty field stores 0 again.
        if (this.parentActivity.secondsPerSlide == 0) {
            Log.e("", "== 1==");
            editText.setText("");
        } else {
            editText.setText(this.parentActivity.secondsPerSlide+"");
        }
        // The confirm view gets a listener here; after show, setCancelable(false) stops back
        // presses and outside taps from closing the dialog.
        imageView.setOnClickListener(new SecondsInputConfirmListener(this, editText, alertDialog));
        alertDialog.show();
        alertDialog.setCancelable(false);
    }
}
