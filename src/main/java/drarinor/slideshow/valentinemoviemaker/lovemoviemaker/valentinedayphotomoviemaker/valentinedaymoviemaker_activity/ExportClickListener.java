/*
 * Starts export of the slideshow from the editor. It stops the filter preview and music and resets
 * the playback controller. It then records the music length and screen size on the activity and
 * marks an export as running. When the theme is "None" it launches ImageDecodeTask, otherwise
 * FfmpegCommandTask. Both tasks run on AsyncTask's shared thread pool rather than the serial
 * executor.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;

class ExportClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ExportClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (this.activity.filterSelected) {
            this.activity.selectedSlideIndex = -1;
            this.activity.showSlide(this.activity.previewImage, this.activity.selectedSlideIndex, false);
            this.activity.toggleButton.setVisibility(View.VISIBLE);
            this.activity.toggleButton.setImageResource(R.drawable.ic_play);
            this.activity.toggleButton2.setImageResource(R.drawable.ic_play);
        }
        if (this.activity.mp != null) {
            // The music length is read before pausing, whether or not the player is playing. With
            // no player, totalDurationMs keeps its earlier value.
            this.activity.totalDurationMs = this.activity.mp.getDuration();
            if (this.activity.mp.isPlaying()) {
                this.activity.mp.pause();
            }
        }
        this.activity.playbackController.stopAndReset();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        // The width and height come from Utils, not from the metrics object filled just above.
        this.activity.screenWidth = Utils.getScreenWidth();
        this.activity.screenHeight = Utils.getScreenHeight();
        // Set before either background task is launched.
        this.activity.isExportRunning = true;
        if (this.activity.preferences.theme.toString().equalsIgnoreCase("None")) {
            this.activity.new ImageDecodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            this.activity.new FfmpegCommandTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        }
    }
}
