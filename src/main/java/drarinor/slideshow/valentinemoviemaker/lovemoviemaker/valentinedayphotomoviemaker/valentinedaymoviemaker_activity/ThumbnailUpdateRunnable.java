/*
 * Shows the full-size frame for a tapped thumbnail in the main activity's preview view. The frame
 * path is derived from the thumbnail path by removing "file:" and replacing "thumb" with "frame".
 * The image is then decoded downsampled to Utils.previewSize() in both dimensions.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Utils;

import android.util.Log;

import drarinor.jamsco.webservice.BitmapUtils;
import drarinor.jamsco.webservice.ThumbnailInfo;

class ThumbnailUpdateRunnable implements Runnable {
    final ThumbnailInfo thumbnailInfo;
    final valentinedaymoviemaker_VideoMakerMain mainActivity;

    ThumbnailUpdateRunnable(valentinedaymoviemaker_VideoMakerMain mainActivity, ThumbnailInfo thumbnailInfo) {
        this.mainActivity = mainActivity;
        this.thumbnailInfo = thumbnailInfo;
    }
    @Override
    public void run() {
        Log.d("word", "Utils w: " + Utils.previewSize());
        // Loads the full frame that belongs to the thumbnail path
        this.mainActivity.previewView.setImageBitmap(BitmapUtils.decodeSampledFile(valentinedaymoviemaker_VideoMakerMain.activity, this.thumbnailInfo.path.replace("file:", "").replace("thumb", "frame"), Utils.previewSize(), Utils.previewSize()));
    }
}
