/*
 * The OK handler removes the file at videoPath, then the media-store rows whose DATA column equals
 * that path, then finishes the viewer. Neither result is checked, so the viewer closes even when
 * the file delete fails or no row matches.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

/** Deletes the shown video file and its media-store entry, then closes the viewer. */
class VideoDeleteConfirmListener implements DialogInterface.OnClickListener {
    final valentinedaymoviemaker_VideoViewActivity activity;

    VideoDeleteConfirmListener(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new File(activity.videoPath).delete();
        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{activity.videoPath});
        activity.finish();
    }
}
