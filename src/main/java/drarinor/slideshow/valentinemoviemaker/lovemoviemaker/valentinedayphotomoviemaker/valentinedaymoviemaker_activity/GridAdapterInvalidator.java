/*
 * When an arrange step reports done, tells the arrange activity's grid adapter that its data is
 * invalid, so the grid discards and rebuilds its item views.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;

class GridAdapterInvalidator implements AdapterCallbacks.ArrangeDoneCallback {
    final ImageArrangeGridActivity activity;

    GridAdapterInvalidator(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArrangeDone() {
        // Adapter notifications must come from the UI thread, so `onArrangeDone` has to be called
        // there.
        this.activity.gridAdapter.notifyDataSetInvalidated();
    }
}
