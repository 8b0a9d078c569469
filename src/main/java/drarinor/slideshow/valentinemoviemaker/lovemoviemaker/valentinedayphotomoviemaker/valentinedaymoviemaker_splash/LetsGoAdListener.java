package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.i_2;

class LetsGoAdListener extends AdListener {
    final LetsGoActivity activity;
    final i_2 interstitialAd;
    final LoadingDialog loadingDialog;


    LetsGoAdListener(LetsGoActivity parent, i_2 ad, LoadingDialog dialog) {
        this.activity = parent;
        this.interstitialAd = ad;
        this.loadingDialog = dialog;
    }

    @Override
    public void E() {

    }

    @Override
    public void a() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        loadingDialog.dismiss();
        Log.e("admob Fail to load", ":-" + i);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void c() {


    }

    @Override
    public void d() {
        interstitialAd.c();
        loadingDialog.dismiss();
        Log.e("admob AdLoaded", ":-");
    }

    @Override
    public void e() {

    }
}
