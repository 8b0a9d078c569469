/*
 * Hides slideLayout with GONE once the animation it listens to finishes, so the layout stays
 * visible for the whole animation and then stops taking space; repeat and start events do nothing.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    HideOnAnimationEndListener(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    public void onAnimationEnd(Animation animation) {
        this.videoMakerMain.slideLayout.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
