package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

    final SplashScreenActivity activity;

    SplashAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        new Handler().postDelayed(new LetsGoAfterAdRunnable(this), 2000);
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        if (activity.interstitialAd.b() && activity.adClosed) {
            new Handler().postDelayed(new ShowAdRunnable(this), 2000);
        }
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void a() {
        activity.finish();
    }
}
