/*
 * Delayed task from onAdLoaded: calls goToLetsGoAfterFailure, sets adClosed to false so a later
 * LetsGoAfterAdRunnable does nothing, then shows the interstitial.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

class ShowAdRunnable implements Runnable {

    final SplashAdListener listener;

    ShowAdRunnable(SplashAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void run() {
        listener.activity.goToLetsGoAfterFailure();
        listener.activity.adClosed = false;
        listener.activity.interstitialAd.show();
    }
}
