/*
 * Animation listener that acts only when an animation starts: it makes the controller activity's
 * first toggle button visible and sets the second toggle's image. End and repeat have empty
 * bodies, so the button stays visible after the animation ends.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

class OverlayStartAnimationListener implements Animation.AnimationListener
{
	OverlayStartAnimationListener(valentinedaymoviemaker_ImageToVideoMakerActivity.PlaybackController playbackcontroller)
    {
        controller = playbackcontroller;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAnimationStart(Animation animation)
    {
        // 0 is View.VISIBLE; the image set here matches the one the other overlay listener sets at
        // start.
        controller.activity.toggleButton.setVisibility(0);
        controller.activity.toggleButton2.setImageResource(2131165476);
    }

    final valentinedaymoviemaker_ImageToVideoMakerActivity.PlaybackController controller;
}
