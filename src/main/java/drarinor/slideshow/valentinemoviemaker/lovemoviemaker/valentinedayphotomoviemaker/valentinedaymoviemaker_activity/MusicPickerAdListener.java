/*
 * Sits between a tap and the music picker: the loading dialog stays up until the ad either loads
 * or fails, and the picker opens after the ad is closed, or at once on failure.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout.valentinedaymoviemaker_MusicSelaction;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.LoadingDialog;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** The ad shown before the music picker; when it closes or does not load, the music picker opens. */
class MusicPickerAdListener extends AdListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final InterstitialAd interstitialAd;
    final LoadingDialog dialog;

    MusicPickerAdListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity, InterstitialAd interstitialAd, LoadingDialog dialog) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
        // The ad is shown before the dialog is dismissed; onAdClosed does not dismiss it again, as
        // this path already has.
        interstitialAd.show();
        dialog.dismiss();
    }

    @Override
    public void onAdClosed() {
        openMusicPicker();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        dialog.dismiss();
        openMusicPicker();
    }

    private void openMusicPicker() {
        // Request code 91 is the one the activity's onActivityResult sees when the picker returns.
        activity.startActivityForResult(new Intent(activity, valentinedaymoviemaker_MusicSelaction.class), 91);
    }
}
