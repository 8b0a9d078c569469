/*
 * Sets the activity's preview button to the full frame that matches a thumbnail, decoded at a
 * sample size bounded by `canvasSize` in both dimensions.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.jamsco.webservice.BitmapUtils;
import drarinor.jamsco.webservice.ThumbnailInfo;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.util.Log;

class ThumbnailSetter implements Runnable {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final ThumbnailInfo thumbnailInfo;

    ThumbnailSetter(valentinedaymoviemaker_ImageToVideoMakerActivity activity, ThumbnailInfo thumbnailInfo) {
        this.activity = activity;
        this.thumbnailInfo = thumbnailInfo;
    }

    @Override
    public void run() {
        Log.d("word", "Utils w: " + AppState.canvasSize);
        // `replace` swaps every occurrence, so "file:/a/thumb/thumb1.png" becomes
        // "/a/frame/frame1.png"; a path with "thumb" anywhere else changes there too.
        this.activity.previewButton.setImageBitmap(BitmapUtils.decodeSampledFile(this.activity.appContext, this.thumbnailInfo.path.replace("file:", "").replace("thumb", "frame"), AppState.canvasSize, AppState.canvasSize));
    }
}
