/*
 * Reacts to the result of one interstitial ad request made when a row in the animated-video list
 * is tapped. The player for that row opens once the ad has closed or has failed to load. If the ad
 * loads, it is shown and the loading dialog is dismissed, and closing the ad then starts the
 * player. If loading fails, the dialog is dismissed, the error code is logged and the player
 * starts at once. The row index is kept and looked up in the fragment's shared URL list only when
 * the player is launched.
 */
package drarinor.jamsco.mycreation;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.valentinedaymoviemaker_VideoViewActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.LoadingDialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class AnimatedVideoAdListener extends AdListener {

    final InterstitialAd interstitial;
    final LoadingDialog loadingDialog;
    /**
     * Index into AnimatedVideoFragment.videoUrls. It is read only when the player starts, so the
     * list must still hold that row at that moment.
     */
    final int position;
    final AnimatedVideoFragment animatedVideoFragment;

    AnimatedVideoAdListener(AnimatedVideoFragment animatedVideoFragment, InterstitialAd interstitial, LoadingDialog loadingDialog, int position) {
        this.animatedVideoFragment=animatedVideoFragment;
        this.interstitial=interstitial;
        this.loadingDialog=loadingDialog;
        this.position=position;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(animatedVideoFragment.getActivity(), valentinedaymoviemaker_VideoViewActivity.class);
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = sb;
        sb2.append("");
        // Turns the stored content URI back into a file path. Appending to an empty builder turns
        // a null path into the text "null" rather than a null extra.
        sb2.append(animatedVideoFragment.getPathFromUri(Uri.parse(animatedVideoFragment.videoUrls.get(position))));
        intent.putExtra("videourl", sb.toString());
        intent.putExtra("fromList", true);
        animatedVideoFragment.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Dismissed here because no onAdLoaded will follow to close the dialog.
        loadingDialog.dismiss();
        String str = "admob Fail to load";
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = sb;
        sb2.append(":-");
        sb2.append(errorCode);
        Log.e(str, sb2.toString());
        Intent intent = new Intent(animatedVideoFragment.getActivity(), valentinedaymoviemaker_VideoViewActivity.class);
        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb4 = sb3;
        sb4.append("");
        sb4.append(animatedVideoFragment.getPathFromUri(Uri.parse(animatedVideoFragment.videoUrls.get(position))));
        intent.putExtra("videourl", sb3.toString());
        intent.putExtra("fromList", true);
        animatedVideoFragment.startActivity(intent);

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        // The ad is shown as soon as it arrives, and the player is started only from onAdClosed,
        // after the user leaves the ad.
        interstitial.show();
        loadingDialog.dismiss();
        Log.e("admob AdLoaded", ":-");
    }

    @Override
    public void onAdOpened() {

    }
}
