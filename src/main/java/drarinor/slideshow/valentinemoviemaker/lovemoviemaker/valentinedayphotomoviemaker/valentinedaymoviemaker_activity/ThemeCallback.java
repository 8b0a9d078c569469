/*
 * Once Glide has loaded the theme's next transition frame, this target puts the bitmap into
 * previewImage unchanged.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

/** Shows the next transition frame of the chosen theme in the preview. */
class ThemeCallback extends valentinedaymoviemaker_ImageToVideoMakerActivity.ThemeAdapterBase {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ThemeCallback(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        // The superclass is an inner class of the activity, and this syntax binds it to this
        // activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.previewImage.setImageBitmap(resource);
    }
}
