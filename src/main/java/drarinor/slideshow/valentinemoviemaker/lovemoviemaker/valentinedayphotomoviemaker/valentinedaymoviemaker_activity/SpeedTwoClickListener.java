/*
 * Click handler that sets the slideshow to two seconds per slide. It saves scale 2 in preferences
 * and recomputes the total seconds. It resets the slide seek bar, pauses slide playback and any
 * playing music, and leaves filter mode. Last, it refreshes the duration labels and the five
 * tool-button images. The label values count slides from the activity's slideBitmaps list, and a
 * null list counts as zero slides.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.view.View;

class SpeedTwoClickListener implements View.OnClickListener {
    SpeedTwoClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity image_imagetovideoactivity)
    {
        activity = image_imagetovideoactivity;
    }

    @Override
    public void onClick(View view)
    {
        int k = 0;
        if(activity.slideBitmaps != null)
            k = activity.slideBitmaps.size();
        activity.playbackScale = 2F;
        activity.preferences.setScale(activity.playbackScale);
        // Uses the saved slide duration and the AppState selection size, not k; for example,
        // duration 2 with 5 images gives 2*5 - 1 - 2 = 7.
        activity.totalSeconds = (activity.preferences.getSlideDuration() * AppState.selectedImages.size() - 1.0F) - 2F;
        activity.slideSeekBar.setProgress(0);
        if(!activity.playbackController.paused)
            activity.playbackController.pausePlayback();
        // With 5 bitmaps this reads "10.0 Seconds"; a null list gives "0.0 Seconds".
        activity.slideDurationLabel.setText(k * 2F + " Seconds");
        if(activity.filterSelected)
        {
            activity.selectedSlideIndex = -1;
            activity.showSlide(activity.previewImage, activity.selectedSlideIndex, false);
            activity.toggleButton.setImageResource(2131165476);
            activity.filterSelected = false;
        }
        // Music is paused and moved to the music seek bar's position, so a later resume matches
        // what the bar shows.
        if(activity.mp != null && activity.mp.isPlaying())
        {
            activity.mp.pause();
            activity.playPauseButton.setImageResource(2131165476);
            activity.mp.seekTo(activity.musicSeekBar.getProgress());
        }
        activity.slideSeconds = (new StringBuilder()).append(2F).append("").toString();
        if(activity.slideBitmaps != null)
            k = activity.slideBitmaps.size();
        activity.frameSecondsLabel.setText((new StringBuilder()).append("").append(2F).toString());
        activity.speedLabel.setText(k * 2F + "");
        try
        {
            // For 5 slides, 2*5*1000 = 10000 ms goes to formatDuration; any error leaves the label
            // as it was.
            activity.totalTimeLabel.setText(activity.formatDuration((int) (Float.parseFloat((new StringBuilder()).append("").append(2F).toString()) * k * 1000)));
        }
        catch(Throwable throwable) { }
        // Resets the image of each of the five tool buttons.
        activity.firstToolButton.setImageResource(2131165582);
        activity.secondToolButton.setImageResource(2131165387);
        activity.thirdToolButton.setImageResource(2131165521);
        activity.fourthToolButton.setImageResource(2131165377);
        activity.fifthToolButton.setImageResource(2131165303);
    }

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
}
