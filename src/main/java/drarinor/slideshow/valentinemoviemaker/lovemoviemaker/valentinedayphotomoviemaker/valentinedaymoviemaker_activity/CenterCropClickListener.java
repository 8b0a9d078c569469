/*
 * Click handler that switches the slide grid to center-crop. It records the choice in the shared
 * AppState.scaleMode and in the activity's static arrangeMode, swaps the three mode icons and
 * passes CENTER_CROP to the grid adapter. It then starts an AdapterCallbacks task on the thread
 * pool, with a GridAdapterInvalidator for the activity as its completion callback.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

/**
 * Activates center-crop scale mode on the slides.
 */
class CenterCropClickListener implements View.OnClickListener {
    final ImageArrangeGridActivity activity;

    CenterCropClickListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both static mode fields get the same value: 1 means center-crop, while the sibling
        // handlers use 0 for center-inside and 2 for fit-xy.
        AppState.scaleMode = 1;

        activity.centerInsideIcon.setImageResource(2131165466);
        activity.fitXyIcon.setImageResource(2131165385);
        activity.centerCropIcon.setImageResource(2131165344);

        ImageArrangeGridActivity.arrangeMode = 1;
        activity.gridAdapter.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The task is built with true, as in the fit-xy handler; the center-inside handler passes
        // false.
        AdapterCallbacks refreshTask = new AdapterCallbacks(activity, true);
        refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        refreshTask.setCallback(new GridAdapterInvalidator(activity));
    }
}
