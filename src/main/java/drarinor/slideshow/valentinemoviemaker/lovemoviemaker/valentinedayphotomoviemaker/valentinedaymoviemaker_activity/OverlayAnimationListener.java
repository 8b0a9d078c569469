package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

class OverlayAnimationListener implements Animation.AnimationListener
{
	OverlayAnimationListener(drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.PlaybackController playbackcontroller)
    {
        controller = playbackcontroller;
    }

	@Override
	@SuppressLint("WrongConstant")
	public void onAnimationEnd(Animation animation)
    {
        controller.activity.overlayImage.setVisibility(4);
        controller.activity.overlayIcon.setImageResource(2131165468);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAnimationStart(Animation animation)
    {
        controller.activity.overlayImage.setVisibility(0);
        controller.activity.overlayIcon.setImageResource(2131165476);
    }

    final drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.PlaybackController controller;
}
