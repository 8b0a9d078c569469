/*
 * Glide calls this target once the next slide's bitmap has loaded, and the bitmap is put straight
 * into previewImage with no blending.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

/** Shows the next slide of a slideshow without transitions in the preview. */
class NoneThemeCallback extends valentinedaymoviemaker_ImageToVideoMakerActivity.ThemeAdapterBase {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    NoneThemeCallback(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        // ThemeAdapterBase is an inner class of the activity, so its constructor needs this
        // explicit enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.previewImage.setImageBitmap(resource);
    }
}
