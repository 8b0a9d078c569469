/*
 * Click handler for the effects button. It resets the button icons and sets its own, and it clears
 * initialized so the options toggle can load thumbnails again. It then ends any filter preview and
 * toggles the effects scroll area, closing the music, options and duration panels and the top
 * overlay when the area opens.
 */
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
        activity.toggleEffectsButton.setImageResource(2131165428);
        activity.initialized = false;

        // This is the same preview reset as in the seek listener, but here filterSelected is also
        // cleared, so later seek changes skip the reset.
        if (activity.filterSelected) {
            activity.selectedSlideIndex = -1;
            activity.showSlide(activity.previewImage, activity.selectedSlideIndex, false);
            activity.toggleButton.setVisibility(View.VISIBLE);
            activity.toggleButton.setImageResource(2131165476);
            activity.toggleButton2.setImageResource(2131165476);
            activity.filterSelected = false;
        }

        if (activity.effectsScrollView.getVisibility() == View.VISIBLE) {
            activity.effectsScrollView.setVisibility(View.GONE);
        } else {
            activity.effectsScrollView.setVisibility(View.VISIBLE);
            activity.musicPanel.setVisibility(View.GONE);
            activity.optionsPanel.setVisibility(View.GONE);
            activity.bottomScroll.setVisibility(View.GONE);
            activity.topOverlay.setVisibility(View.GONE);
        }
    }
}
