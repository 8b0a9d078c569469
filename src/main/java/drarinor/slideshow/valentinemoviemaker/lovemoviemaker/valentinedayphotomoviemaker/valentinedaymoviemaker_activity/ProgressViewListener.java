/*
 * Runs after each progress animation of the round view ends. Only a value at or above
 * getMaxProgress sets the view to GONE, so partial updates leave it showing; the adapter supplies
 * empty bodies for the other callbacks.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

import com.github.rahatarmanahmed.cpv.CircularProgressViewAdapter;

/** Hides the round progress view once its progress is full. */
class ProgressViewListener extends CircularProgressViewAdapter {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ProgressViewListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdateEnd(float currentProgress) {
        if (currentProgress >= activity.progressView.getMaxProgress()) {
            activity.progressView.setVisibility(View.GONE);
        }
    }
}
