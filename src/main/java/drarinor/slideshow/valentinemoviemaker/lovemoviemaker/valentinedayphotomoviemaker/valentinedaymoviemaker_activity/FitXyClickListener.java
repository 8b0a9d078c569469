/*
 * Click handler that switches the slide grid to fit-xy, mode 2 in both AppState.scaleMode and
 * ImageArrangeGridActivity.arrangeMode. It swaps the three mode icons and sets FIT_XY on the grid
 * adapter. It then starts an AdapterCallbacks task on the thread pool with true, as center-crop
 * does, and a FitXyRefreshListener invalidates the grid when the task reports done.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

/**
 * Activates fit-xy scale mode on the slides.
 */
class FitXyClickListener implements View.OnClickListener {
    final ImageArrangeGridActivity activity;

    FitXyClickListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppState.scaleMode = 2;
        ImageArrangeGridActivity.arrangeMode = 2;

        activity.centerInsideIcon.setImageResource(2131165466);
        activity.fitXyIcon.setImageResource(2131165384);
        activity.centerCropIcon.setImageResource(2131165347);

        activity.gridAdapter.setScaleType(ImageView.ScaleType.FIT_XY);

        AdapterCallbacks refreshTask = new AdapterCallbacks(activity, true);
        refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        refreshTask.setCallback(new FitXyRefreshListener(this));
    }
}
