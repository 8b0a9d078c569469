/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt here.
 * Every load answers "no fill" (onAdFailedToLoad) on the main looper; show() shows nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
