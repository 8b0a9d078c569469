/*
 * Runnable that asks the given HorizontalListView for a new layout each time it runs.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

class RequestLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    RequestLayoutRunnable(HorizontalListView view) {
        this.listView = view;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
