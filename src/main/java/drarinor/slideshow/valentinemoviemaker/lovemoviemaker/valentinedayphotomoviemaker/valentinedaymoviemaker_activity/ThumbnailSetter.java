package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.jamsco.webservice.ImageDecoder;
import drarinor.jamsco.webservice.ImageItem;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.util.Log;

class ThumbnailSetter implements Runnable {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final ImageItem thumbnailInfo;

    ThumbnailSetter(valentinedaymoviemaker_ImageToVideoMakerActivity activity, ImageItem thumbnailInfo) {
        this.activity = activity;
        this.thumbnailInfo = thumbnailInfo;
    }

    @Override
    public void run() {
        Log.d("word", "Utils w: " + AppState.thumbSize);
        this.activity.thumbnailView.setImageBitmap(ImageDecoder.decodeSampledBitmap(this.activity.appContext, this.thumbnailInfo.path.replace("file:", "").replace("thumb", "frame"), AppState.thumbSize, AppState.thumbSize));
    }
}
