package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

/**
 * Handles progress seek bar interactions in the main video editor.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ProgressSeekListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar drawable, int i, boolean z) {
        int value = i + 1;
        Log.e("", "value" + i);

        activity.speedLabel.setText(String.valueOf(value));

        if (activity.isPlayingPreview) {
            activity.selectedIndex = -1;
            activity.showSlide(activity.slideImageView, activity.selectedIndex, false);
            activity.previewIconPrimary.setVisibility(View.VISIBLE);
            activity.previewIconPrimary.setImageResource(2131165476);
            activity.previewIconSecondary.setImageResource(2131165476);
        }

        if (activity.musicPlayer != null && activity.musicPlayer.isPlaying()) {
            activity.musicPlayer.pause();
            activity.playPauseButton.setImageResource(2131165476);
            activity.musicPlayer.seekTo(activity.musicSeekBar.getProgress());
        }

        activity.durationLabel.setText("" + value);

        int slideCount = 0;
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps != null) {
            slideCount = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps.size();
        }

        activity.durationLabel.setText("" + value);
        activity.totalDurationLabel.setText("" + (value * slideCount));
        activity.secondsLabel.setText((value * slideCount) + " Seconds");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Not used
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Not used
    }
}
