/*
 * Interstitial listener for SplashScreenActivity. A failed load posts LetsGoAfterAdRunnable to run
 * 2000 ms later. A load with the ad ready and adClosed still true posts ShowAdRunnable after the
 * same delay. Closing the ad finishes the activity.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

    final SplashScreenActivity activity;

    SplashAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        new Handler().postDelayed(new LetsGoAfterAdRunnable(this), 2000);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded() && activity.adClosed) {
            new Handler().postDelayed(new ShowAdRunnable(this), 2000);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
