/*
 * Completion callback for a media scan started from the arrange activity; it only logs the scanned
 * path and never uses the activity reference.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ImageArrangeGridActivity activity;

    MediaScanListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("TAG", "Finished scanning " + path);
    }
}
