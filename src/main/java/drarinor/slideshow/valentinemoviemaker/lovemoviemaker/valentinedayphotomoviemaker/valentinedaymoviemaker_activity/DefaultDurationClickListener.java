package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.VideoData;

import android.app.AlertDialog;
import android.view.View;

class DefaultDurationClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ShowDurationDialogClickListener owner;

    DefaultDurationClickListener(ShowDurationDialogClickListener showDurationDialogClickListener, AlertDialog alertDialog) {
        this.owner = showDurationDialogClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        int images_len = 0;
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps != null) {
            images_len = valentinedaymoviemaker_ImageToVideoMakerActivity.imageBitmaps.size();
        }
        this.owner.activity.secondsPerImage = 2.0f;
        this.owner.activity.slideshowEngine.setSlideDuration(this.owner.activity.secondsPerImage);
        this.owner.activity.totalDuration = this.owner.activity.slideshowEngine.getSlideDuration() * VideoData.selectedImages.size() - 1.0f - 2.0f;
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
    }
}
