/*
 * Fetches the more-apps list from AppConfig.serviceUrl on first use and keeps it as two parallel
 * arrays, app names and package names, where entry i of each describes the same app.
 */
package applist;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.AppConfig;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the promoted apps from the server's more-apps list: their names and package names. */
public class AppListSource {
    private String[] packageNames;
    private String[] appNames;

    public String[] getPackageNames() throws Exception {
        load();
        return packageNames;
    }

    public String[] getAppNames() throws Exception {
        load();
        return appNames;
    }

    private void load() throws Exception {
        // appNames is assigned last, so once it is non-null both arrays are complete; a failed
        // load leaves it null and the next call fetches again.
        if (appNames != null) {
            return;
        }
        RequestFuture<String> future = RequestFuture.newFuture();
        PreferenceManager.getInstance().addRequest(
                new StringRequest(Request.Method.GET, AppConfig.serviceUrl, future, future), "applist");
        // get() blocks until the request finishes; a network or parse error is thrown from here
        // and nothing is cached.
        JSONArray apps = new JSONObject(future.get()).getJSONArray("moreapp");
        String[] packages = new String[apps.length()];
        String[] names = new String[apps.length()];
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            names[i] = app.getString("appname");
            // The package name is the link's id query parameter, so a link ending in ?id=a.b
            // yields a.b; a link without id gives null.
            packages[i] = Uri.parse(app.getString("applink")).getQueryParameter("id");
        }
        packageNames = packages;
        appNames = names;
    }
}
