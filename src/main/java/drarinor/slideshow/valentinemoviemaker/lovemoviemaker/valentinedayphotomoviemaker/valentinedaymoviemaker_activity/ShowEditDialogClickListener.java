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
        this.mainActivity.iconEffects.setImageResource(R.drawable.ic_effects);
        this.mainActivity.iconMusic.setImageResource(R.drawable.ic_music);
        this.mainActivity.iconTransition.setImageResource(R.drawable.ic_transition);
        this.mainActivity.iconText.setImageResource(R.drawable.ic_text);
        this.mainActivity.iconSticker.setImageResource(R.drawable.ic_sticker);
        Log.e("","===alert Dialog Click");
        if (this.mainActivity.isSlideshowRunning) {
            this.mainActivity. currentIndex = -1;
            this.mainActivity. playIcon.setImageResource(R.drawable.ic_play);
            this.mainActivity. isSlideshowRunning = false;
        }
        if (this.mainActivity.musicPlayer != null && this.mainActivity.musicPlayer.isPlaying()) {
            this.mainActivity.musicPlayer.pause();
            this.mainActivity.pauseButton.setImageResource(R.drawable.ic_play);
        }
        AlertDialog dialog = new AlertDialog.Builder(this.mainActivity).create();
        View view2 = LayoutInflater.from(this.mainActivity).inflate(R.layout.custom_dialog, null);
        dialog.setView(view2);
        EditText duration = (EditText) view2.findViewById(R.id.duration);
        ImageView ok = (ImageView) view2.findViewById(R.id.ok);
        ImageView cancel = (ImageView) view2.findViewById(R.id.cancel);
        ok.setOnClickListener(new CustomDurationConfirmListener(this, duration, dialog));
        cancel.setOnClickListener(new DurationConfirmClickListener(this, dialog));
        dialog.show();
        dialog.setCancelable(false);
    }
}
