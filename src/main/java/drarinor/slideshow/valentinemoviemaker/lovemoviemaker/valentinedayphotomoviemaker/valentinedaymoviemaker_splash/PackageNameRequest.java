/*
 * Volley string request that sends this app's package name as the form parameter "data". Volley
 * calls getParams when it builds the body of a POST or PUT request, so the parameter travels only
 * with those methods. The reply and any error go to the listeners passed to the constructor.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import java.util.HashMap;
import java.util.Map;

class PackageNameRequest extends com.android.volley.toolbox.StringRequest {
    final SplashScreenActivity activity;

    PackageNameRequest(SplashScreenActivity ACT, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = ACT;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String packageNameStr = activity.getPackageName();
        params.put("data", packageNameStr);
        return params;
    }
}
