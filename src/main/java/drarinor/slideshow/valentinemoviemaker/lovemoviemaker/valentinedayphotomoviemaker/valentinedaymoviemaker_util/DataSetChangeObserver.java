/*
 * Forwards adapter notifications to a HorizontalListView. Both kinds clear its touch state and
 * trigger a redraw and a fresh layout.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import android.database.DataSetObserver;

class DataSetChangeObserver extends DataSetObserver {
    final HorizontalListView listView;

    DataSetChangeObserver(HorizontalListView view) {
        this.listView = view;
    }

    @Override
    public void onChanged() {
        // A change only marks the data as changed, so the view keeps its state and rebuilds at the
        // next layout.
        this.listView.dataChanged = true;
        this.listView.dataNotified = false;
        this.listView.resetTouchState();
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.dataNotified = false;
        this.listView.resetTouchState();
        // An invalidation leaves dataChanged alone and calls reset() instead.
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
