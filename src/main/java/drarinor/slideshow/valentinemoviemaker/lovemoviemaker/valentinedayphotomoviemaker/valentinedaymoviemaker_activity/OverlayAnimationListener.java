/*
 * Animation listener that changes the image-to-video screen's two toggle buttons in step with an
 * animation, reaching them through the playback controller's activity. At start it shows the first
 * button and sets one image on the second. At end it hides the first button again and sets a
 * different image on the second, so the overlay goes back to its resting look.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

class OverlayAnimationListener implements Animation.AnimationListener
{
	OverlayAnimationListener(valentinedaymoviemaker_ImageToVideoMakerActivity.PlaybackController playbackcontroller)
    {
        controller = playbackcontroller;
    }

	@Override
	@SuppressLint("WrongConstant")
	public void onAnimationEnd(Animation animation)
    {
        // 4 is View.INVISIBLE, so the button is hidden but keeps its space in the layout.
        controller.activity.toggleButton.setVisibility(4);
        controller.activity.toggleButton2.setImageResource(2131165468);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAnimationStart(Animation animation)
    {
        // 0 is View.VISIBLE.
        controller.activity.toggleButton.setVisibility(0);
        controller.activity.toggleButton2.setImageResource(2131165476);
    }

    final valentinedaymoviemaker_ImageToVideoMakerActivity.PlaybackController controller;
}
