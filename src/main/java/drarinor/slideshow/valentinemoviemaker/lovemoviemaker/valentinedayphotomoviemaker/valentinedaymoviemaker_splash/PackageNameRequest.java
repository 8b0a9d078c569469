package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import java.util.HashMap;
import java.util.Map;

class PackageNameRequest extends ca.m_2 {
    final SplashScreenActivity activity;

    PackageNameRequest(SplashScreenActivity ACT, int method, String url, ba.r_2.b_2<String> listener, ba.r_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = ACT;
    }

    @Override
    protected Map<String, String> l() {
        Map<String, String> params = new HashMap<>();
        String packageNameStr = activity.getPackageName();
        params.put("data", packageNameStr);
        return params;
    }
}
