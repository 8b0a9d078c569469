/*
 * Runnable that resets MainActivity's backPressedOnce flag to false; whoever posts it decides when
 * the reset happens.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

class MainResetRunnable implements Runnable {
    final MainActivity activity;

    MainResetRunnable(MainActivity parent) {
        activity = parent;
    }

    public void run() {
        activity.backPressedOnce = false;
    }

}
