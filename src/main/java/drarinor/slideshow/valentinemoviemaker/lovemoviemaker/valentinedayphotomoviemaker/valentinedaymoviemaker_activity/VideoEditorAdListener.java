/*
 * Holds the loading dialog until the ad loads or fails, then opens the video editor after the ad
 * closes, or at once if it failed.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.LoadingDialog;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** The ad shown once the slides are written; when it closes or does not load, the video editor opens. */
class VideoEditorAdListener extends AdListener {
    final ImageArrangeGridActivity activity;
    final InterstitialAd interstitialAd;
    final LoadingDialog loadingDialog;

    VideoEditorAdListener(ImageArrangeGridActivity activity, InterstitialAd interstitialAd, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onAdLoaded() {
        // Here the dialog is dismissed before the ad is shown; onAdClosed leaves it alone because
        // this path has already closed it.
        loadingDialog.dismiss();
        interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        openVideoEditor();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        loadingDialog.dismiss();
        openVideoEditor();
    }

    private void openVideoEditor() {
        // The editor's result returns to the arrange activity under request code 111.
        activity.startActivityForResult(new Intent(activity, valentinedaymoviemaker_ImageToVideoMakerActivity.class), 111);
    }
}
