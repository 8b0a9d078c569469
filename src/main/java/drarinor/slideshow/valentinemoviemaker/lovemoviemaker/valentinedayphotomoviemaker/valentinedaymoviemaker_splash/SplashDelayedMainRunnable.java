/*
 * Posted with a 3 second delay when the settings flag is true; when run, it asks the splash screen
 * to load its interstitial.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

class SplashDelayedMainRunnable implements Runnable {
    final SettingsResponseListener owner;

    SplashDelayedMainRunnable(SettingsResponseListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.loadInterstitialAd();
    }

}
