/*
 * Chains the main activity's slide preview. When one slide's animation ends, it asks showSlide for
 * the next slide, or wraps to the first slide when repeat is on. Otherwise it stops playback and
 * shows the first slide as a still image. lastSlideIndex on the activity records the last slide
 * handed on; if it already equals this listener's index, the view is refreshed instead of
 * advancing. When Utils.frameIndex is not -1, the still image is composed from a slide and the
 * chosen overlay bitmap.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Utils;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class SlideAnimationListener implements Animation.AnimationListener {
    final valentinedaymoviemaker_VideoMakerMain mainActivity;
    final int slideIndex;
    final ImageView imageView;
    final boolean repeat;

    SlideAnimationListener(valentinedaymoviemaker_VideoMakerMain mainActivity, int slideIndex, ImageView imageView, boolean repeat) {
        this.mainActivity = mainActivity;
        this.slideIndex = slideIndex;
        this.imageView = imageView;
        this.repeat = repeat;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.mainActivity.lastSlideIndex != this.slideIndex) {
            // With 3 slides, indexes 0 and 1 advance to 1 and 2, while index 2 is the last and
            // falls to the end branch.
            if ((this.mainActivity.slideBitmaps.size() - 1) > this.slideIndex) {
                // Recorded before moving on, so a later end event for this same slide takes the
                // refresh branch.
                this.mainActivity.lastSlideIndex = this.slideIndex;
                this.mainActivity.showSlide(this.imageView, this.slideIndex + 1, this.repeat);
            } else {
                if (this.repeat) {
                    this.mainActivity.showSlide(this.imageView, 0, this.repeat);
                    return;
                }
                if (this.mainActivity.audioPlayer != null) {
                    this.mainActivity.audioPlayer.pause();
                    // Audio is paused and moved to the seek bar's position, so the next play
                    // resumes from there.
                    this.mainActivity.audioPlayer.seekTo(this.mainActivity.audioSeekBar.getProgress());
                }
                this.mainActivity.lastSlideIndex = -1;
                this.mainActivity.isPlaying = false;
                this.mainActivity.firstSlideView.setVisibility(View.VISIBLE);
                if (this.mainActivity.slideBitmaps.size() > 0) {
                    // -1 means no frame overlay, so the raw first slide is shown.
                    if (Utils.frameIndex == -1) {
                        this.mainActivity.firstSlideView.setImageBitmap(this.mainActivity.slideBitmaps.get(0));
                    } else {
                        // The composer is given the selected overlay and the slide, and compose
                        // returns the bitmap that is displayed.
                        this.mainActivity.frameComposer.setOverlay(this.mainActivity.overlayBitmaps.get(Utils.frameIndex));
                        this.mainActivity.frameComposer.setFrame(this.mainActivity.slideBitmaps.get(0));
                        this.mainActivity.firstSlideView.setImageBitmap(this.mainActivity.frameComposer.compose());
                    }
                }
                this.mainActivity.playButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.mainActivity.firstSlideView.setVisibility(View.VISIBLE);
            if (this.mainActivity.repeatEnabled) {
                // With repeat enabled, resetting to -1 makes the lines below show slide 0, since
                // -1 + 1 = 0.
                this.mainActivity.lastSlideIndex = -1;
            }
            if (this.mainActivity.slideBitmaps.size() > 0) {
                if (Utils.frameIndex == -1) {
                    // Shows the slide after lastSlideIndex; for example, lastSlideIndex 1 shows
                    // slide 2.
                    this.mainActivity.firstSlideView.setImageBitmap(this.mainActivity.slideBitmaps.get(this.mainActivity.lastSlideIndex + 1));
                    return;
                }
                this.mainActivity.frameComposer.setOverlay(this.mainActivity.overlayBitmaps.get(Utils.frameIndex));
                this.mainActivity.frameComposer.setFrame(this.mainActivity.slideBitmaps.get(this.mainActivity.lastSlideIndex + 1));
                this.mainActivity.firstSlideView.setImageBitmap(this.mainActivity.frameComposer.compose());
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
