/*
 * Completion callback for the center-inside task. It reaches the grid adapter through the click
 * listener that created it and invalidates the whole data set, so every cell is redrawn with the
 * new scale type.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;

/**
 * Refreshes the whole image grid once the center-inside task has finished.
 */
class CenterInsideRefreshListener implements AdapterCallbacks.ArrangeDoneCallback {
    final CenterInsideClickListener parent;

    CenterInsideRefreshListener(CenterInsideClickListener icl) {
        this.parent = icl;
    }

    @Override
    public void onArrangeDone() {
        parent.activity.gridAdapter.notifyDataSetInvalidated();
    }
}
