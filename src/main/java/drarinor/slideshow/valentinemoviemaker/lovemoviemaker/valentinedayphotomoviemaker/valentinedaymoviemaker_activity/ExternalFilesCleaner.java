/*
 * Background task that empties the app's files folder on external storage; the folder path is
 * built from the activity's package name. Each entry of that folder is handled as a directory: its
 * direct children are deleted first, then the entry itself. If the folder does not exist, the task
 * does nothing and returns null.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

/**
 * Deletes the files kept in the app's folder on external storage.
 */
class ExternalFilesCleaner extends AsyncTask<Void, Void, Void> {
    final valentinedaymoviemaker_VideoViewActivity activity;

    ExternalFilesCleaner(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // The path is the external storage root plus Android/data, the package name and files, so
        // it follows whatever package the activity runs under.
        File externalFilesDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + activity.getPackageName() + "/files");
        if (externalFilesDir.exists()) {
            for (File subDir : externalFilesDir.listFiles()) {
                File[] files = subDir.listFiles();
                // Plain files have no children to delete
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                subDir.delete();
            }
        }
        return null;
    }
}
