/*
 * Logs native ad events for the given activity; most callbacks only pass through to AdListener.
 * When the ad fails to load, the view id_rpop is hidden and the error code is logged.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import android.util.Log;
import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class NativeAdEventListener extends AdListener {
    final Activity activity;

    public NativeAdEventListener(Activity parent) {
        activity = parent;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("Jay's", "native closed : ");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.e("Jay's", "native click : ");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // GONE rather than INVISIBLE, so the layout collapses around the hidden view.
        activity.findViewById(R.id.id_rpop).setVisibility(View.GONE);
        Log.e("Jay's", "Failed to load native: " + i);
    }

}
