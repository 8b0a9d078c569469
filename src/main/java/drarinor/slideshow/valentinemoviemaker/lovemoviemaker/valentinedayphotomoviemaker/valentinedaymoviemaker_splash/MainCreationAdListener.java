/*
 * Interstitial ad callbacks for the way from MainActivity to myCreationtabActivity. A loaded ad is
 * shown at once and the loading dialog is dismissed. The creation screen opens when the ad is
 * closed, or straight away with the error code logged if the ad fails to load, so the tap leads
 * there on both paths.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import drarinor.jamsco.mycreation.myCreationtabActivity;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class MainCreationAdListener extends AdListener {
    final MainActivity activity;
    final InterstitialAd interstitialAd;
    final LoadingDialog loadingDialog;

    MainCreationAdListener(MainActivity parent, InterstitialAd ad, LoadingDialog dialog) {
        this.activity = parent;
        this.interstitialAd = ad;
        this.loadingDialog = dialog;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, myCreationtabActivity.class));
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Dismissed here as well, because a failed load never reaches the dismiss in onAdLoaded.
        loadingDialog.dismiss();
        Log.e("admob Fail to load", ":-" + i);
        activity.startActivity(new Intent(activity, myCreationtabActivity.class));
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
