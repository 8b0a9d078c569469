/*
 * Downloads frame.png, thumb.png and dimen.txt from under the remote folder path videoPath into
 * the app's files directory, with a horizontal progress dialog shown meanwhile. The constructor
 * checks connectivity once and takes the activity as the DownloadListener. AsyncTask then runs
 * onPreExecute to build the dialog, doInBackground on a worker thread to copy the files, and
 * onPostExecute to report the outcome and dismiss the dialog. The connected field links these
 * steps: it starts as the network check, any failed file clears it, and onPostExecute picks the
 * callback from it.
 */
package drarinor.jamsco.webservice;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FrameDownloadTask extends AsyncTask<Void, Void, String> {
    /**
     * A policy with every StrictMode check turned off, which the constructor installs on the
     * thread that constructs the task.
     */
    StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    boolean connected;
    DownloadListener listener;
    ProgressDialog progressDialog;
    String[] srcPaths;
    String videoPath;
    Activity activity;

    public FrameDownloadTask(Activity activity, String videoPath) {
        StrictMode.setThreadPolicy(threadPolicy);
        this.activity = activity;
        connected = isNetworkAvailable();
        // The activity must implement DownloadListener, otherwise this cast throws
        // ClassCastException and no task is created.
        listener = (DownloadListener) activity;
        this.videoPath = videoPath;
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public String doInBackground(Void... params) {
        // Looper.prepare throws if the thread already has a Looper, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        if (connected) {
            File file;
            // frame image, thumbnail and dimension file of the remote folder
            String[] paths = {videoPath + "/frame.png", videoPath + "/thumb.png", videoPath + "/dimen.txt"};
            srcPaths = paths;
            String folderName = new File(videoPath).getName();

            // Files go to filesDir/VideoFrame/ plus the last segment of videoPath, so a videoPath
            // ending in /clip7 saves VideoFrame/clip7/frame.png and so on.
            String savePath = activity.getFilesDir() + "/VideoFrame/" + folderName;

            file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            String[] savePaths = {savePath + "/frame.png", savePath + "/thumb.png", savePath + "/dimen.txt"};

            for (int i = 0; i < srcPaths.length; i++) {
                try {
                    int count;
                    // Steps 1, 2 and 3 match the maximum of 3 set in onPreExecute, which AsyncTask
                    // runs before this method, so the dialog already exists here.
                    progressDialog.setProgress(i + 1);
                    Log.d("main", "input url: " + srcPaths[i]);
                    URL url = new URL(srcPaths[i]);
                    url.openConnection().connect();
                    BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);
                    Log.d("main", "output url: " + savePaths[i]);
                    FileOutputStream output = new FileOutputStream(savePaths[i]);
                    byte data[] = new byte[1024];
                    while (true) {
                        count = input.read(data);
                        if (count == -1) {
                            break;
                        }
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } catch (Exception e) {
                    // A failed file is reported at once from the worker thread and the loop still
                    // tries the remaining files; the cleared flag makes onPostExecute report
                    // failure.
                    listener.onDownloadError();
                    connected = false;
                }
            }
            // The folder path is returned even after a failure, but onPostExecute passes it on
            // only while connected is still true.
            return savePath;
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (connected) {
            listener.onDownloadComplete(result);
        } else {
            listener.onDownloadFailed();
        }
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Downloading file(s)..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(3);
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }
}
