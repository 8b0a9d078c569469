/*
 * Delayed task that SplashAdListener posts when the ad fails to load; it calls goToLetsGoAfterAd
 * only if the activity's adClosed flag is still true.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

class LetsGoAfterAdRunnable implements Runnable {

    final SplashAdListener listener;

    LetsGoAfterAdRunnable(SplashAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void run() {
        if (listener.activity.adClosed) {
            listener.activity.goToLetsGoAfterAd();
        }
    }
}
