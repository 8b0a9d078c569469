/*
 * Works in two steps. While the thumb moves, only the time label follows the progress, through
 * formatDuration. The song itself is moved once, when the touch ends, to the bar's progress, so
 * progress must use the units that mp.seekTo expects.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.widget.SeekBar;

/** Moves the chosen song to the place the music seek bar is dragged to. */
class MusicSeekListener implements SeekBar.OnSeekBarChangeListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    MusicSeekListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made in code update the label too.
        activity.timeLabel.setText(activity.formatDuration(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With no player yet, letting go of the bar changes only the label.
        if (activity.mp != null) {
            activity.mp.seekTo(seekBar.getProgress());
        }
    }
}
