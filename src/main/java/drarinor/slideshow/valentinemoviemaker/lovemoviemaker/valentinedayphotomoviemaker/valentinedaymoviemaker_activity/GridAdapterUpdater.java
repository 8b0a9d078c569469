/*
 * Responds to an arrange done callback by invalidating the arrange activity's grid adapter,
 * forcing the grid to drop and recreate its item views.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;

class GridAdapterUpdater implements AdapterCallbacks.ArrangeDoneCallback {
    final ImageArrangeGridActivity activity;

    GridAdapterUpdater(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArrangeDone() {
        // The UI thread must deliver this notification, so the callback needs to be triggered from
        // there.
        this.activity.gridAdapter.notifyDataSetInvalidated();
    }
}
