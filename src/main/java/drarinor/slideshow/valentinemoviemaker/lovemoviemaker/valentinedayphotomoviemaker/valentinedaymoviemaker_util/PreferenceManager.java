/*
 * Application subclass that owns the process-wide shared preferences, a lazily built Volley
 * request queue and some playback settings. onCreate stores the single instance and opens the
 * "videomaker" preferences into static fields. Every static getter and setter depends on those
 * fields, so each one needs onCreate to have run first. The current theme is kept in a separate
 * "theme" preferences file. The cache folder is emptied in onTerminate.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import drarinor.jamsco.webservice.VideoInfo;
import drarinor.jamsco.webservice.ProgressListener;
import drarinor.jamsco.webservice.ThemeType;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.ArrayList;

public class PreferenceManager extends Application {

    /**
     * isLoading is cleared whenever setMusicData stores new data.
     */
    public boolean isPaused = false, isLoading=false;
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    /**
     * Read from the system display metrics when the class loads, not when it is accessed.
     */
    public static int displayWidth = AppState.getScreenWidth();
    public static  int displayWidthCopy = AppState.getScreenWidth();
    /**
     * Starts at Integer.MAX_VALUE, so the first smaller size compared against it replaces it.
     */
    public int minSize = Integer.MAX_VALUE;
    /**
     * Defaults to 2. setScale writes it and getSlideDuration returns it.
     */
    private float scale = 2;
    public ThemeType theme = ThemeType.None;
    public static boolean sharedFlag = false;

    private RequestQueue requestQueue;

    public static final String TAG = PreferenceManager.class
            .getSimpleName();

    private ProgressListener serviceHandler;

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static PreferenceManager instance;

    public ArrayList<String> items = new ArrayList<String>();
    private VideoInfo webService;


    public static int getCounter() {
        // prefs is assigned only in onCreate. Calling this any earlier throws a
        // NullPointerException.
        return prefs.getInt("counter", 0);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        android.support.multidex.MultiDex.install(this);
    }


    public static int getBackgroundColor() {
        // The key is read exactly as spelled, and the default is Color.BLACK.
        return prefs.getInt("backgrondcolor", Color.BLACK);
    }


    public static void setCounter(int count) {
        prefsEditor.putInt("counter", count);
        // commit writes to disk synchronously on the calling thread.
        prefsEditor.commit();
    }

    public void setScale(float scale1) {
        scale = scale1;
    }

    public void setMusicData(VideoInfo webService) {
        isLoading=false;
        this.webService = webService;
    }

    public static void setIndexId(int count) {
        prefsEditor.putInt("indexid", count);
        prefsEditor.commit();
    }

    public static void setMusicEnabled(Boolean flag) {
        prefsEditor.putBoolean("ismusic", flag);
        prefsEditor.commit();
    }

    public static Boolean isMusicEnabled() {
        return prefs.getBoolean("ismusic", false);
    }

    public static void setCropIndex(int indx) {
        prefsEditor.putInt("cropindex", indx);
        prefsEditor.commit();
    }

    public static String getImageMode() {
        return prefs.getString("imgmode", "portrait");
    }

    public void setCurrentTheme(String theme) {
        SharedPreferences themePref = getSharedPreferences("theme",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor themeEditor = themePref.edit();
        themeEditor.putString("current_theme", theme);
        themeEditor.commit();
    }


    public String getCurrentTheme() {
        SharedPreferences themePref = getSharedPreferences("theme",
                Context.MODE_PRIVATE);
        // Defaults to ThemeType.Shine when no theme has been saved.
        return themePref.getString("current_theme", ThemeType.Shine.toString());
    }



    public static synchronized PreferenceManager getInstance() {
        return instance;
    }

    public VideoInfo getMusicData() {
        return webService;
    }

    public ProgressListener getServiceHandler() {
        return serviceHandler;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use with the application context, so the queue outlives any single
        // activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public float getSlideDuration() {
        return scale;
    }



    public void resetItems() {
        items = new ArrayList<String>();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        prefs = getSharedPreferences("videomaker", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        prefsEditor.commit();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        clearCache(getApplicationContext());
    }

    public <T> void addRequest(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, the simple class name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }


    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                // Deletes the cache folder itself along with its contents. Any exception is
                // ignored.
                deleteRecursive(dir);
            }
        } catch (Exception e) {
        }
    }

    public static boolean deleteRecursive(File dir) {

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Stops at the first child that fails and returns false, leaving the rest of the
            // children in place.
            for (String aChildren : children) {
                boolean success = deleteRecursive(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }

        // A plain file skips the loop and is deleted directly.
        return dir.delete();
    }
}
