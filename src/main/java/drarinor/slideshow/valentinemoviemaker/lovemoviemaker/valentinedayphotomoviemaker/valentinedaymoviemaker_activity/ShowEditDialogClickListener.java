/*
 * Opens a custom slide-duration dialog on the main activity. It first resets the five toolbar
 * buttons to their default icons, stops the slideshow preview and pauses audio. It then inflates
 * custom_dialog and wires its ok and cancel images to CustomDurationConfirmListener and
 * CustomDurationCancelListener. Both listeners receive this object so they can reach the activity
 * through it.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ShowEditDialogClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain mainActivity;

    ShowEditDialogClickListener(valentinedaymoviemaker_VideoMakerMain mainActivity) {

        this.mainActivity = mainActivity;
    }
    @Override
    public void onClick(View view) {
        this.mainActivity.duration2Button.setImageResource(R.drawable.ic_effects);
        this.mainActivity.duration4Button.setImageResource(R.drawable.ic_music);
        this.mainActivity.duration6Button.setImageResource(R.drawable.ic_transition);
        this.mainActivity.duration8Button.setImageResource(R.drawable.ic_text);
        this.mainActivity.editButton.setImageResource(R.drawable.ic_sticker);
        Log.e("","===alert Dialog Click");
        if (this.mainActivity.isPlaying) {
            // -1 marks no slide as handed on, the same reset SlideAnimationListener performs when
            // playback finishes.
            this.mainActivity. lastSlideIndex = -1;
            this.mainActivity. playButton.setImageResource(R.drawable.ic_play);
            this.mainActivity. isPlaying = false;
        }
        if (this.mainActivity.audioPlayer != null && this.mainActivity.audioPlayer.isPlaying()) {
            this.mainActivity.audioPlayer.pause();
            // The music button shows the play icon again once the audio is paused.
            this.mainActivity.musicButton.setImageResource(R.drawable.ic_play);
        }
        AlertDialog dialog = new AlertDialog.Builder(this.mainActivity).create();
        View view2 = LayoutInflater.from(this.mainActivity).inflate(R.layout.custom_dialog, null);
        dialog.setView(view2);
        EditText duration = (EditText) view2.findViewById(R.id.duration);
        ImageView ok = (ImageView) view2.findViewById(R.id.ok);
        ImageView cancel = (ImageView) view2.findViewById(R.id.cancel);
        ok.setOnClickListener(new CustomDurationConfirmListener(this, duration, dialog));
        cancel.setOnClickListener(new CustomDurationCancelListener(this, dialog));
        dialog.show();
        // Applied after show, so back presses and outside taps do not close the dialog.
        dialog.setCancelable(false);
    }
}
