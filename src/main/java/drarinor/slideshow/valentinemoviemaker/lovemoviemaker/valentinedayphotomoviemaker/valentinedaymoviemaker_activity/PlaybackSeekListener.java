/*
 * Links the seek bar to slide and music position. Every progress change is copied into
 * currentSlide. The slide is advanced and the music moved only while a drag is in progress, which
 * the start and stop touch callbacks track; other changes only update currentSlide.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.widget.SeekBar;

class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    PlaybackSeekListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.currentSlide = progress;
        if (activity.isSeekDragging) {
            seekBar.setProgress(activity.currentSlide);
            activity.advanceSlide();

            // Start the music from that location in the song
            activity.seekMusic();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeekDragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.isSeekDragging = false;
    }
}
