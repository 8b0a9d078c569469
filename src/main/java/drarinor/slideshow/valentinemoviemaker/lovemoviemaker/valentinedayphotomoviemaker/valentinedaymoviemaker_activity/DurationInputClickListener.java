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
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
                images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
            }
            this.owner.activity.secondsPerImage = 2.0f;
            this.owner.activity.slideshowEngine.setSlideDuration(this.owner.activity.secondsPerImage);
            this.owner.activity.totalDuration = this.owner.activity.slideshowEngine.getSlideDuration() * VideoData.selectedImages.size() - 1.0f - 2.0f;
            this.owner.activity.slideSeekBar.setProgress(0);
            if (this.owner.activity.playbackController.isRunning) {
                this.owner.activity.playbackController.stop();
            }
            this.owner.activity.durationLabel.setText(((2.0f * ((float) images_len)) + "") + " Seconds");
            if (this.owner.activity.isPreviewPlaying) {
                this.owner.activity.previewIndex = -1;
                this.owner.activity.updatePreview(this.owner.activity.previewItems, this.owner.activity.previewIndex, false);
                this.owner.activity.previewPlayButton.setImageResource(2131165476);
                this.owner.activity.isPreviewPlaying = false;
            }
            if (this.owner.activity.musicPlayer != null && this.owner.activity.musicPlayer.isPlaying()) {
                this.owner.activity.musicPlayer.pause();
                this.owner.activity.musicPlayButton.setImageResource(2131165476);
                this.owner.activity.musicPlayer.seekTo(this.owner.activity.musicSeekBar.getProgress());
            }
            this.owner.activity.durationText = ("" + 2.0f) + "";
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
                images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
            }
            this.owner.activity.secondsLabel.setText(("") + "" + 2.0f);
            this.owner.activity.speedLabel.setText("" + (((float) images_len) * 2.0f));
            try {
                this.owner.activity.totalTimeLabel.setText(valentinedaymoviemaker_ImageToVideoMakerActivity.access$1100(this.owner.activity, (images_len * (int) 2.0f) * 1000));
            } catch (Throwable th) {
            }
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
                valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
            }
            this.owner.activity.customDuration = 0;
        } else {
            Log.e("", "== 2 ==");
            this.owner.activity.durationText = this.input.getText().toString();
            this.owner.activity.slideshowEngine.setSlideDuration((float) Integer.parseInt(this.owner.activity.durationText));
            int images_len1 = 0;
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
                images_len1 = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
            }
            float duration = (float) Integer.parseInt(this.owner.activity.durationText);
            this.owner.activity.secondsPerImage = duration;
            this.owner.activity.slideshowEngine.setSlideDuration(this.owner.activity.secondsPerImage);
            this.owner.activity.totalDuration = this.owner.activity.slideshowEngine.getSlideDuration() * VideoData.selectedImages.size() - 1.0f - 2.0f;
            this.owner.activity.slideSeekBar.setProgress(0);
            if (this.owner.activity.playbackController.isRunning) {
                this.owner.activity.playbackController.stop();
            }
            this.owner.activity.durationLabel.setText(((((float) images_len1) * duration) + "") + " Seconds");
            if (this.owner.activity.isPreviewPlaying) {
                this.owner.activity.previewIndex = -1;
                this.owner.activity.updatePreview(this.owner.activity.previewItems, this.owner.activity.previewIndex, false);
                this.owner.activity.previewPlayButton.setImageResource(2131165476);
                this.owner.activity.isPreviewPlaying = false;
            }
            if (this.owner.activity.musicPlayer != null && this.owner.activity.musicPlayer.isPlaying()) {
                this.owner.activity.musicPlayer.pause();
                this.owner.activity.musicPlayButton.setImageResource(2131165476);
                this.owner.activity.musicPlayer.seekTo(this.owner.activity.musicSeekBar.getProgress());
            }
            this.owner.activity.durationText = ("" + duration) + "";
            int images_len2 = images_len1;
            if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
                images_len2 = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
            }
            this.owner.activity.secondsLabel.setText(("") + "" + duration);
            this.owner.activity.speedLabel.setText("" + (((float) images_len2) * duration));
            try {
                this.owner.activity.totalTimeLabel.setText(valentinedaymoviemaker_ImageToVideoMakerActivity.access$1100(this.owner.activity, (images_len2 * (int) duration) * 1000));
            } catch (Throwable th2) {
            }
            this.owner.activity.customDuration = Integer.parseInt(this.input.getText().toString());
        }
        this.dialog.dismiss();
    }
}
