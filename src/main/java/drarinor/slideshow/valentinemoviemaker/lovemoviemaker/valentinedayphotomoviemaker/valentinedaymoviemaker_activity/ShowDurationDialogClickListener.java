package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ShowDurationDialogClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity parentActivity;

    ShowDurationDialogClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity) {
        this.parentActivity = imageToVideoMakerActivity;
    }

    public void onClick(View view) {
        this.parentActivity.iconTransition.setImageResource(2131165581);
        this.parentActivity.iconDuration.setImageResource(2131165387);
        this.parentActivity.iconEffect.setImageResource(2131165521);
        this.parentActivity.iconMusic.setImageResource(2131165377);
        this.parentActivity.iconText.setImageResource(2131165304);
        if (this.parentActivity.isSlideSelected) {
            this.parentActivity.selectedSlideIndex = -1;
            this.parentActivity.showSlide(this.parentActivity.currentSlideView, this.parentActivity.selectedSlideIndex, false);
            this.parentActivity.slideSelectIcon.setImageResource(2131165476);
            this.parentActivity.isSlideSelected = false;
        }
        if (!(this.parentActivity.musicPlayer == null || !this.parentActivity.musicPlayer.isPlaying())) {
            this.parentActivity.musicPlayer.pause();
            this.parentActivity.musicPlayIcon.setImageResource(2131165476);
            this.parentActivity.musicPlayer.seekTo(this.parentActivity.musicSeekBar.getProgress());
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
        alertDialog.setCancelable(false);
    }
}
