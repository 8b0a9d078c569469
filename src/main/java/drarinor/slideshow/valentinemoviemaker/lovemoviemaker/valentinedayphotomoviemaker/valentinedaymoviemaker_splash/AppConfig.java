/*
 * serverUrl is read once from a string resource through PreferenceManager when the class is first
 * used, so whatever getInstance needs must be ready by then. Each endpoint appends its suffix with
 * no separator, so serverUrl must already end in one. The remaining static fields start as null or
 * false until they are assigned.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

/** The app server's addresses, and the settings it answers at start-up. */
public class AppConfig {
    public static final String serverUrl = PreferenceManager.getInstance().getString(R.string.server_url);
    static String configUrl = serverUrl + "setting";
    public static String serviceUrl = serverUrl + "moreapps";
    static String webUrl = serverUrl + "web";

    static String appPackage;
    static boolean flag;
    static String latestVersion;
    static String versionLabel;
    static String newPackage;
    static boolean exitDirectly;
}
