/*
 * Handles the interstitial ad on the way from LetsGoActivity to MainActivity. When the ad loads,
 * it is shown and the loading dialog is dismissed. MainActivity is started once the ad is closed,
 * or at once if the ad fails to load, so the user reaches the next screen either way.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class LetsGoAdListener extends AdListener {
    final LetsGoActivity activity;
    final InterstitialAd interstitialAd;
    final LoadingDialog loadingDialog;


    LetsGoAdListener(LetsGoActivity parent, InterstitialAd ad, LoadingDialog dialog) {
        this.activity = parent;
        this.interstitialAd = ad;
        this.loadingDialog = dialog;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The dialog is dismissed here too, because this path does not pass through onAdLoaded.
        loadingDialog.dismiss();
        Log.e("admob Fail to load", ":-" + i);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onAdLeftApplication() {


    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
        loadingDialog.dismiss();
        Log.e("admob AdLoaded", ":-");
    }

    @Override
    public void onAdOpened() {

    }
}
