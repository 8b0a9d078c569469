/*
 * Works like the music toggle but for optionsPanel: icons are reset and toggleVideoButton gets its
 * own image. A visible optionsPanel is then hidden; otherwise it is shown while stickerPanel,
 * themeScroll, bottomScroll and musicPanel are hidden.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class ToggleVideoViewClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity parentActivity;

    ToggleVideoViewClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity) {
        this.parentActivity = imageToVideoMakerActivity;
    }

    public void onClick(View view) {
        this.parentActivity.resetButtonIcons();
        this.parentActivity.toggleVideoButton.setImageResource(2131165571);
        // Compares against 0, the value of View.VISIBLE, so an INVISIBLE panel is treated as
        // hidden and gets shown.
        if (this.parentActivity.optionsPanel.getVisibility() == 0) {
            this.parentActivity.optionsPanel.setVisibility(View.GONE);
            return;
        }
        this.parentActivity.optionsPanel.setVisibility(View.VISIBLE);
        this.parentActivity.stickerPanel.setVisibility(View.GONE);
        this.parentActivity.themeScroll.setVisibility(View.GONE);
        this.parentActivity.bottomScroll.setVisibility(View.GONE);
        this.parentActivity.musicPanel.setVisibility(View.GONE);
    }
}
