/*
 * Ad listener that moves the user from the maker screen to the video view. When the interstitial
 * loads, it is shown and the loading dialog is dismissed. When the ad closes or fails to load,
 * pending initRunnable posts are removed, the video view activity is started with the output file
 * path, and the process exits. Open, click and left-application events are ignored.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.LoadingDialog;

import android.content.Intent;
import android.util.Log;

/**
 * Shows the interstitial ad once it is loaded, then opens the created video in the video view.
 */
class VideoAdLoadListener extends com.google.android.gms.ads.AdListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final com.google.android.gms.ads.InterstitialAd interstitialAd;
    final LoadingDialog dialog;

    VideoAdLoadListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity,
                        com.google.android.gms.ads.InterstitialAd interstitialAd,
                        LoadingDialog dialog) {
        this.activity       = activity;
        this.interstitialAd = interstitialAd;
        this.dialog         = dialog;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Ad failed to load; proceed to video view
        dialog.dismiss();
        Log.e("admob Fail to load", ":-" + errorCode);
        // Pending initRunnable posts are dropped from uiHandler so they do not run while the next
        // screen starts.
        activity.uiHandler.removeCallbacks(activity.initRunnable);
        Intent intent = new Intent(activity, valentinedaymoviemaker_VideoViewActivity.class);
        // These are the same two extras sent from onAdClosed: the output file path and the caller
        // tag "vmaker".
        intent.putExtra("videourl", activity.currentOutputFilePath);
        intent.putExtra("fromactivity", "vmaker");
        intent.addFlags(335544320);
        activity.startActivityForResult(intent, 111);
        System.exit(0);
    }

    @Override
    public void onAdClosed() {
        // Proceed to video view
        activity.uiHandler.removeCallbacks(activity.initRunnable);
        Intent intent = new Intent(activity, valentinedaymoviemaker_VideoViewActivity.class);
        intent.putExtra("videourl", activity.currentOutputFilePath);
        intent.putExtra("fromactivity", "vmaker");
        intent.addFlags(335544320);
        activity.startActivityForResult(intent, 111);
        System.exit(0);
    }

    @Override
    public void onAdLoaded() {
        // Interstitial ad ready to display
        interstitialAd.show();
        dialog.dismiss();
        Log.e("admob AdLoaded", ":-");
    }

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdClicked() {}
}
