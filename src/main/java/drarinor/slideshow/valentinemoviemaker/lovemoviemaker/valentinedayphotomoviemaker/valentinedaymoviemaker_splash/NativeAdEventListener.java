package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class NativeAdEventListener extends AdListener {
    final MainActivity activity;

    NativeAdEventListener(MainActivity parent) {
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
        activity.bottomLayout.setVisibility(View.GONE);
        Log.e("Jay's", "Failed to load native: " + i);
    }

}
