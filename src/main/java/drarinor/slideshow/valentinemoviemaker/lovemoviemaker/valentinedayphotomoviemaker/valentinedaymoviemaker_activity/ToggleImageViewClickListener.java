package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class ToggleImageViewClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity parentActivity;

    ToggleImageViewClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity) {
        this.parentActivity = imageToVideoMakerActivity;
    }

    public void onClick(View view) {
        this.parentActivity.resetButtonIcons();
        this.parentActivity.closeIcon.setImageResource(2131165295);
        if (this.parentActivity.musicPanel.getVisibility() == 0) {
            this.parentActivity.musicPanel.setVisibility(View.GONE);
            return;
        }
        this.parentActivity.musicPanel.setVisibility(View.VISIBLE);
        this.parentActivity.textPanel.setVisibility(View.GONE);
        this.parentActivity.themePanel.setVisibility(View.GONE);
        this.parentActivity.durationPanel.setVisibility(View.GONE);
        this.parentActivity.optionsPanel.setVisibility(View.GONE);
    }
}
