/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt here.
 * Every load answers "no fill" (onAdFailedToLoad) on the main looper; show() shows nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
