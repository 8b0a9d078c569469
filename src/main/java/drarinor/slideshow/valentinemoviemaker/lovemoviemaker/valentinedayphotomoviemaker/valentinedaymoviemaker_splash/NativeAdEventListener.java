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
    public void a() {
        super.a();
        Log.e("Jay's", "native closed : ");
    }

    @Override
    public void E() {
        super.E();
        Log.e("Jay's", "native click : ");
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.bottomLayout.setVisibility(View.GONE);
        Log.e("Jay's", "Failed to load native: " + i);
    }

}
