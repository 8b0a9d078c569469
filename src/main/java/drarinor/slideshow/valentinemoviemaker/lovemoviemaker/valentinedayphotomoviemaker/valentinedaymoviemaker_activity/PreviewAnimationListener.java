/*
 * At the end of each slide's animation, shows the next slide, wraps to the first when repeating,
 * or else stops the music and brings back the play toggle.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/** Moves the filtered preview on to the next slide when a slide's time is up, and stops after the last one. */
class PreviewAnimationListener implements Animation.AnimationListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final int slideIndex;
    final ImageView imageView;
    final boolean repeat;

    PreviewAnimationListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity, int slideIndex, ImageView imageView, boolean repeat) {
        this.activity = activity;
        this.slideIndex = slideIndex;
        this.imageView = imageView;
        this.repeat = repeat;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setVisibility(View.VISIBLE);
        // The branch below records slideIndex in selectedSlideIndex before advancing, so an end
        // that arrives after this slide has already been advanced from does nothing.
        if (activity.selectedSlideIndex == slideIndex) {
            return;
        }
        // A later slide exists while slideIndex is below size - 1: with five slides, slide 3 moves
        // on to 4, and slide 4 is the last.
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size() - 1 > slideIndex) {
            activity.selectedSlideIndex = slideIndex;
            activity.showSlide(imageView, slideIndex + 1, repeat);
            return;
        }
        if (repeat) {
            // Wrapping leaves selectedSlideIndex at the last slide it advanced from.
            activity.showSlide(imageView, 0, repeat);
            return;
        }
        if (activity.mp != null) {
            activity.mp.pause();
            // The next play then starts where the seek bar points.
            activity.mp.seekTo(activity.musicSeekBar.getProgress());
        }
        activity.selectedSlideIndex = -1;
        activity.filterSelected = false;
        activity.toggleButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
