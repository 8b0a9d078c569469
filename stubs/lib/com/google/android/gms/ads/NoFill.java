/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt here.
 * Every load answers "no fill" (onAdFailedToLoad) on the main looper; show() shows nothing.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void answer(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
