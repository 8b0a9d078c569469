package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Utils;

import android.util.Log;

class ThumbnailUpdateRunnable implements Runnable {
    final Thumbnails.ThumbnailInfo thumbnailInfo;
    final valentinedaymoviemaker_VideoMakerMain mainActivity;

    ThumbnailUpdateRunnable(valentinedaymoviemaker_VideoMakerMain mainActivity, Thumbnails.ThumbnailInfo thumbnailInfo) {
        this.mainActivity = mainActivity;
        this.thumbnailInfo = thumbnailInfo;
    }
    @Override
    public void run() {
        Log.d("word", "Utils w: " + Utils.thumbnailSize);
        // Loads the full frame that belongs to the thumbnail path
        this.mainActivity.thumbnailView.setImageBitmap(BitmapUtil.BitmapLoader.load(valentinedaymoviemaker_VideoMakerMain.activityContext, this.thumbnailInfo.path.replace("file:", "").replace("thumb", "frame"), Utils.thumbnailSize, Utils.thumbnailSize));
    }
}
