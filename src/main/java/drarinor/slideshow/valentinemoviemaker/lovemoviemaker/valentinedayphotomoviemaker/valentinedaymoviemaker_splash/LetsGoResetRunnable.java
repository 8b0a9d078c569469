/*
 * Runnable that resets LetsGoActivity's backPressedOnce flag to false; whoever posts it decides
 * when the reset happens.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

class LetsGoResetRunnable implements Runnable {
    final LetsGoActivity activity;

    LetsGoResetRunnable(LetsGoActivity parent) {
        activity = parent;
    }

    public void run() {
        activity.backPressedOnce = false;
    }

}
