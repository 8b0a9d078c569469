/*
 * Reads the settings reply on the splash screen into the static AppConfig fields, then schedules
 * the next step. If the flag is true, an interstitial is loaded after 3 seconds. Otherwise, after
 * 5 seconds, MainActivity is opened and the splash is closed.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SettingsResponseListener implements com.android.volley.Response.Listener<String> {
    final SplashScreenActivity activity;

    SettingsResponseListener(SplashScreenActivity parent) {
        activity = parent;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("setting");
            // Every entry overwrites the same fields, so with several entries the last one wins;
            // with an empty array, AppConfig keeps its earlier values and the branch below uses
            // whatever flag it held.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                AppConfig.appPackage = jsonObj.getString("packagename");
                AppConfig.flag = jsonObj.getBoolean("flag");
                AppConfig.latestVersion = jsonObj.getString("version_code");
                AppConfig.versionLabel = jsonObj.getString("whatsnew_in");
                AppConfig.newPackage = jsonObj.getString("new_package");
            }
            if (AppConfig.flag) {
                // Handler() binds to the calling thread's looper; Volley delivers responses on the
                // main thread, so the runnables run there too.
                new Handler().postDelayed(new SplashDelayedMainRunnable(this), 3000);
            } else {
                new Handler().postDelayed(new SplashDelayedFinishRunnable(this), 5000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // settings that cannot be read: on to the menu, as with the flag off
            new Handler().postDelayed(new SplashDelayedFinishRunnable(this), 5000);
        }

    }
}
