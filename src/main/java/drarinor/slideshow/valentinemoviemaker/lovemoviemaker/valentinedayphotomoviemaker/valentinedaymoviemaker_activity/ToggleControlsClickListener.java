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
            activity.panelState = 2;

            activity.musicPanel.setVisibility(View.GONE);
            activity.effectsPanel.setVisibility(View.GONE);
            activity.durationPanel.setVisibility(View.GONE);
            activity.optionsPanel.setVisibility(View.VISIBLE);
        }

        activity.bottomControls.setVisibility(View.VISIBLE);
        activity.themeContainer.setVisibility(View.VISIBLE);

        activity.selectedIndex = -1;
        activity.showSlide(activity.slideImageView, activity.selectedIndex, false);
        activity.isPlayingPreview = false;

        if (!activity.themesLoaded && activity.themeContainer.getChildCount() < 1) {
            activity.new ThemeLoadTask(activity, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        activity.themesLoaded = true;
    }
}
