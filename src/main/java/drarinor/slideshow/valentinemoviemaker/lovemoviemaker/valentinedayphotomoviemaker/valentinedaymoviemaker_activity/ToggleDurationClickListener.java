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
        activity.resetButtonIcons();
        activity.durationToggleIcon.setImageResource(2131165391);

        if (activity.durationPanel.getVisibility() == View.VISIBLE) {
            activity.durationPanel.setVisibility(View.GONE);
        } else {
            activity.durationPanel.setVisibility(View.VISIBLE);
            activity.effectsPanel.setVisibility(View.GONE);
            activity.musicPanel.setVisibility(View.GONE);
            activity.optionsPanel.setVisibility(View.GONE);
            activity.dismissOverlay.setVisibility(View.GONE);
        }
    }
}
