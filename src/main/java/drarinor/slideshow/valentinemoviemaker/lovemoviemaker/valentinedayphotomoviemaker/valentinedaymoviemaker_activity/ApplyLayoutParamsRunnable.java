/*
 * Applies the given FrameLayout parameters to the main activity's first-slide image view, then
 * sets FIT_XY so the bitmap is stretched to fill exactly those bounds, ignoring its aspect ratio.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

class ApplyLayoutParamsRunnable implements Runnable {
    final valentinedaymoviemaker_VideoMakerMain mainActivity;
    final FrameLayout.LayoutParams params;

    ApplyLayoutParamsRunnable(valentinedaymoviemaker_VideoMakerMain mainActivity, FrameLayout.LayoutParams params) {
        this.mainActivity = mainActivity;
        this.params = params;
    }

    @Override
    public void run() {
        this.mainActivity.firstSlideView.setLayoutParams(this.params);
        this.mainActivity.firstSlideView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
