/*
 * Task that matches the video screen's seek bar and elapsed-time label to the video view's
 * position, then posts the activity's progressUpdater again after one second while the video
 * plays.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import java.text.ParseException;

class ProgressUpdateRunnable implements Runnable {
    ProgressUpdateRunnable(valentinedaymoviemaker_VideoViewActivity videoviewactivity)
    {
        activity = videoviewactivity;
    }

    @Override
    public void run()
    {
        if(activity.seekBar != null)
        {
            activity.seekBar.setProgress(activity.videoView.getCurrentPosition());
            try
            {
                // The label shows progress plus one, formatted; a runtime error here leaves the
                // old text in place.
                activity.elapsedTimeText.setText((new StringBuilder()).append("").append(valentinedaymoviemaker_VideoViewActivity.formatTime(1 + activity.seekBar.getProgress())).toString());
            }
            catch (RuntimeException parseexception) { }
        }
        // Once playback stops this stops posting itself, so the updates end until the task is
        // posted again.
        if(activity.videoView.isPlaying())
            activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
    }

    final valentinedaymoviemaker_VideoViewActivity activity;
}
