package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

/**
 * Toggles the visibility of the effects panel.
 */
class ToggleEffectsClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ToggleEffectsClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.resetButtonIcons();
        activity.effectsToggleIcon.setImageResource(2131165428);
        activity.themesLoaded = false;

        if (activity.isPlayingPreview) {
            activity.selectedIndex = -1;
            activity.showSlide(activity.slideImageView, activity.selectedIndex, false);
            activity.previewIconPrimary.setVisibility(View.VISIBLE);
            activity.previewIconPrimary.setImageResource(2131165476);
            activity.previewIconSecondary.setImageResource(2131165476);
            activity.isPlayingPreview = false;
        }

        if (activity.effectsPanel.getVisibility() == View.VISIBLE) {
            activity.effectsPanel.setVisibility(View.GONE);
        } else {
            activity.effectsPanel.setVisibility(View.VISIBLE);
            activity.musicPanel.setVisibility(View.GONE);
            activity.optionsPanel.setVisibility(View.GONE);
            activity.durationPanel.setVisibility(View.GONE);
            activity.dismissOverlay.setVisibility(View.GONE);
        }
    }
}
