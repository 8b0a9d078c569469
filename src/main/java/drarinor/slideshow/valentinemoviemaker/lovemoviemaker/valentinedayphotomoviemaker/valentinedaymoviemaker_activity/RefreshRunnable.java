/*
 * Runnable that calls refresh on the main activity when run, so that call can be handed to a
 * handler or thread.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

class RefreshRunnable implements Runnable {
    final valentinedaymoviemaker_VideoMakerMain mainActivity;

    RefreshRunnable(valentinedaymoviemaker_VideoMakerMain mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void run() {
        this.mainActivity.refresh();
    }
}
