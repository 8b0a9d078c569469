/*
 * Runnable that, when run, calls showAdBeforeViewer on the video maker activity; it holds no state
 * besides that activity reference.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.annotation.SuppressLint;

class InitRunnable implements Runnable {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    InitRunnable(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }
    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        this.activity. showAdBeforeViewer();
    }
}
