/*
 * Click handler that toggles the options panel. If the panel is showing it is hidden; otherwise
 * panel 2 becomes current and the music, effects and duration panels close before it opens. In
 * both cases the control bar and theme container are shown, the preview returns to no selected
 * slide and the filter flag is cleared. A ThumbnailTask fills the theme container on the thread
 * pool while initialized is false and the container has no children.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.os.AsyncTask;
import android.view.View;

/**
 * Toggles the visibility of the options panel and loads the theme container once.
 */
class ToggleControlsClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ToggleControlsClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.optionsPanel.getVisibility() == 0) {
            activity.optionsPanel.setVisibility(View.GONE);
        } else {
            activity.currentPanel = 2;

            activity.musicPanel.setVisibility(View.GONE);
            activity.effectsScrollView.setVisibility(View.GONE);
            activity.bottomScroll.setVisibility(View.GONE);
            activity.optionsPanel.setVisibility(View.VISIBLE);
        }

        activity.controlBar.setVisibility(View.VISIBLE);
        activity.themeContainer.setVisibility(View.VISIBLE);

        // An index of -1 tells showSlide that no single slide is selected.
        activity.selectedSlideIndex = -1;
        activity.showSlide(activity.previewImage, activity.selectedSlideIndex, false);
        activity.filterSelected = false;

        if (!activity.initialized && activity.themeContainer.getChildCount() < 1) {
            activity.new ThumbnailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // initialized is set after the check so later clicks skip the thumbnail load; the effects
        // toggle sets it back to false.
        activity.initialized = true;
    }
}
