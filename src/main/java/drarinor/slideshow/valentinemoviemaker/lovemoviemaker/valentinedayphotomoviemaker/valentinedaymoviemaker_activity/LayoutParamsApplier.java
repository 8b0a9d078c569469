/*
 * Applies prepared layout parameters to the activity's preview image and makes it fill them; as a
 * `Runnable` it can be posted to the UI thread, where view changes must happen.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

class LayoutParamsApplier implements Runnable {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final FrameLayout.LayoutParams layoutParams;

    LayoutParamsApplier(valentinedaymoviemaker_ImageToVideoMakerActivity activity, FrameLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        this.activity.previewImage.setLayoutParams(this.layoutParams);
        // `FIT_XY` scales each axis on its own, so the image fills the new bounds exactly and may
        // be distorted.
        this.activity.previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
