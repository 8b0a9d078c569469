/*
 * Toggles playback, with activity.isPlaying as the only state; it is flipped after either branch.
 * Pausing stops the video and removes any pending progressUpdater run. Playing seeks to the seek
 * bar's position first, starts the video, and schedules progressUpdater one second later. The
 * button image is swapped in each branch.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class VideoPlayPauseClickListener implements android.view.View.OnClickListener
{
	VideoPlayPauseClickListener(valentinedaymoviemaker_VideoViewActivity videoviewactivity)
    {
        activity = videoviewactivity;
    }

    @Override
    public void onClick(View view)
    {
        if(activity.isPlaying)
        {
            activity.videoView.pause();
            // Removing the pending run stops the progress updates while paused.
            activity.handler.removeCallbacks(activity.progressUpdater);
            activity.playPauseButton.setImageResource(2131165476);
        } else
        {
            // Seeking before start resumes from wherever the bar was left or dragged to while
            // paused.
            activity.videoView.seekTo(activity.seekBar.getProgress());
            activity.videoView.start();
            activity.videoView.setVisibility(0);
            activity.handler.postDelayed(activity.progressUpdater, 1000L);
            activity.thumbnailView.setVisibility(8);
            activity.playPauseButton.setImageResource(2131165468);
        }
        activity.isPlaying = !activity.isPlaying;
    }

    final valentinedaymoviemaker_VideoViewActivity activity;
}
