/*
 * Click handler for the duration button. It resets all button icons, sets its own, then toggles
 * the duration scroll area. Opening that area closes the effects, music and options panels and the
 * top overlay, so only one panel shows at a time.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

/**
 * Toggles the visibility of the duration panel.
 */
class ToggleDurationClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ToggleDurationClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Icons are reset first so that only this button keeps the icon set on the next line.
        activity.resetButtonIcons();
        activity.toggleDurationButton.setImageResource(2131165391);

        if (activity.bottomScroll.getVisibility() == View.VISIBLE) {
            activity.bottomScroll.setVisibility(View.GONE);
        } else {
            activity.bottomScroll.setVisibility(View.VISIBLE);
            activity.effectsScrollView.setVisibility(View.GONE);
            activity.musicPanel.setVisibility(View.GONE);
            activity.optionsPanel.setVisibility(View.GONE);
            activity.topOverlay.setVisibility(View.GONE);
        }
    }
}
