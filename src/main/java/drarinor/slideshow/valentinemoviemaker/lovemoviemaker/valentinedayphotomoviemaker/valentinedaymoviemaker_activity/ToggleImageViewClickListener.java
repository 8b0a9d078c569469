/*
 * Toggles musicPanel after resetting button icons and giving toggleImageButton its own image. A
 * visible panel is hidden. Otherwise the panel is shown while stickerPanel, themeScroll,
 * bottomScroll and optionsPanel are hidden, so at most one of these is open after the click.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class ToggleImageViewClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity parentActivity;

    ToggleImageViewClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity) {
        this.parentActivity = imageToVideoMakerActivity;
    }

    public void onClick(View view) {
        this.parentActivity.resetButtonIcons();
        this.parentActivity.toggleImageButton.setImageResource(2131165295);
        // 0 is View.VISIBLE; an INVISIBLE panel counts as hidden and gets shown.
        if (this.parentActivity.musicPanel.getVisibility() == 0) {
            this.parentActivity.musicPanel.setVisibility(View.GONE);
            return;
        }
        this.parentActivity.musicPanel.setVisibility(View.VISIBLE);
        this.parentActivity.stickerPanel.setVisibility(View.GONE);
        this.parentActivity.themeScroll.setVisibility(View.GONE);
        this.parentActivity.bottomScroll.setVisibility(View.GONE);
        this.parentActivity.optionsPanel.setVisibility(View.GONE);
    }
}
