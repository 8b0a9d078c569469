package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.LoadingDialog;

import android.content.Intent;
import android.util.Log;

/**
 * Shows the interstitial ad once it is loaded, then opens the created video in the video view.
 */
class VideoAdLoadListener extends com.google.android.gms.ads.b_2 {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final com.google.android.gms.ads.i_2 interstitialAd;
    final LoadingDialog dialog;

    VideoAdLoadListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity,
                        com.google.android.gms.ads.i_2 interstitialAd,
                        LoadingDialog dialog) {
        this.activity       = activity;
        this.interstitialAd = interstitialAd;
        this.dialog         = dialog;
    }

    @Override
    public void a(int errorCode) {
        // Ad failed to load; proceed to video view
        dialog.dismiss();
        Log.e("admob Fail to load", ":-" + errorCode);
        activity.uiHandler.removeCallbacks(activity.pendingRunnable);
        Intent intent = new Intent(activity, valentinedaymoviemaker_VideoViewActivity.class);
        intent.putExtra("videourl", activity.videoPath);
        intent.putExtra("fromactivity", "vmaker");
        intent.addFlags(335544320);
        activity.startActivityForResult(intent, 111);
        System.exit(0);
    }

    @Override
    public void a() {
        // Proceed to video view
        activity.uiHandler.removeCallbacks(activity.pendingRunnable);
        Intent intent = new Intent(activity, valentinedaymoviemaker_VideoViewActivity.class);
        intent.putExtra("videourl", activity.videoPath);
        intent.putExtra("fromactivity", "vmaker");
        intent.addFlags(335544320);
        activity.startActivityForResult(intent, 111);
        System.exit(0);
    }

    @Override
    public void d() {
        // Interstitial ad ready to display
        interstitialAd.c();
        dialog.dismiss();
        Log.e("admob AdLoaded", ":-");
    }

    @Override
    public void c() {}

    @Override
    public void e() {}

    @Override
    public void E() {}
}
