/*
 * On a worker thread, answers null without any request when no network is connected. Otherwise it
 * reads the whole response body, parses it as UTF-8 JSON and copies the "frames" array into a
 * String array. Any exception also gives null, so onPostExecute on the main thread reports the
 * server as unreachable and skips the names.
 */
package onlinetheme;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Asks the frame server for the names of the frames of one category (GET &lt;server&gt;&lt;category&gt;/list,
 * answering {"frames":[names]}). The activity hears first whether the server could be reached, then the names.
 */
public class FrameListTask extends AsyncTask<Void, Void, String[]> {
    /**
     * The activity must implement both ConnectionCheckListener and FramesLoadListener, since
     * onPostExecute casts it to each.
     */
    final Activity activity;
    final String category;

    public FrameListTask(Activity activity, String category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return null;
        }
        // The category is appended as it stands, so "love" requests AppConfig.serverUrl followed
        // by love/list. try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream in = new URL(AppConfig.serverUrl + category + "/list").openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read returns -1 at the end of the stream, and only the count bytes it filled are
            // written from each buffer.
            for (int count; (count = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, count);
            }
            JSONArray frames = new JSONObject(body.toString("UTF-8")).getJSONArray("frames");
            String[] names = new String[frames.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = frames.getString(i);
            }
            return names;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String[] frameNames) {
        ((ConnectionCheckListener) activity).onConnectionChecked(frameNames != null);
        if (frameNames != null) {
            ((FramesLoadListener) activity).onFramesLoaded(frameNames);
        }
    }
}
