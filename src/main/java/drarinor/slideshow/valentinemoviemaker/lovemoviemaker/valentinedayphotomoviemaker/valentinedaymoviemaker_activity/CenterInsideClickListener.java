/*
 * Click handler that switches the slide grid to center-inside, mode 0 in both AppState.scaleMode
 * and ImageArrangeGridActivity.arrangeMode. It swaps the three mode icons and sets CENTER_INSIDE
 * on the grid adapter. It then runs an AdapterCallbacks task on the thread pool, built with false
 * unlike the crop and fit-xy handlers. When that task reports done, a CenterInsideRefreshListener
 * invalidates the grid.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

/**
 * Activates center-inside scale mode on the slides.
 */
class CenterInsideClickListener implements View.OnClickListener {
    final ImageArrangeGridActivity activity;

    CenterInsideClickListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppState.scaleMode = 0;

        activity.centerInsideIcon.setImageResource(2131165465);
        activity.fitXyIcon.setImageResource(2131165385);
        activity.centerCropIcon.setImageResource(2131165347);

        ImageArrangeGridActivity.arrangeMode = 0;
        activity.gridAdapter.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        AdapterCallbacks refreshTask = new AdapterCallbacks(activity, false);
        refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        refreshTask.setCallback(new CenterInsideRefreshListener(this));
    }
}
