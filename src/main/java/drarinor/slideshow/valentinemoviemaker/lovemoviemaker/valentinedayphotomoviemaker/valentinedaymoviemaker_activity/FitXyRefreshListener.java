/*
 * Completion callback for the fit-xy task. It reaches the grid adapter through its creating click
 * listener and invalidates the data set, so every cell is rebound with the new scale type.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;

/**
 * Refreshes the whole image grid once the fit-xy task has finished.
 */
class FitXyRefreshListener implements AdapterCallbacks.ArrangeDoneCallback {
    final FitXyClickListener parent;

    FitXyRefreshListener(FitXyClickListener fxcl) {
        this.parent = fxcl;
    }

    @Override
    public void onArrangeDone() {
        parent.activity.gridAdapter.notifyDataSetInvalidated();
    }
}
