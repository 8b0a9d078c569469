/*
 * When the settings request fails, shows the Volley error message in a short toast and still moves
 * on to MainActivity. It finishes the splash so back cannot return to it; unlike the success path,
 * there is no delay.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.content.Intent;
import android.widget.Toast;

class SplashErrorListener implements com.android.volley.Response.ErrorListener {
    final SplashScreenActivity activity;

    SplashErrorListener(SplashScreenActivity parent) {
        activity = parent;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
