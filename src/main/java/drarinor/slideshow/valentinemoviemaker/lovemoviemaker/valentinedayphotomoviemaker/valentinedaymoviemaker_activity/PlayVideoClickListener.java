package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;

class PlayVideoClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    PlayVideoClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (this.activity.isOverlayActive) {
            this.activity.highlightedIndex = -1;
            this.activity.showSlide(this.activity.currentImageView, this.activity.highlightedIndex, false);
            this.activity.playIcon.setVisibility(View.VISIBLE);
            this.activity.playIcon.setImageResource(R.drawable.ic_play);
            this.activity.pauseIcon.setImageResource(R.drawable.ic_play);
        }
        if (this.activity.musicPlayer != null) {
            this.activity.mediaDuration = this.activity.musicPlayer.getDuration();
            if (this.activity.musicPlayer.isPlaying()) {
                this.activity.musicPlayer.pause();
            }
        }
        this.activity.playbackController.reset();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        this.activity.screenWidth = Utils.getScreenWidth();
        this.activity.screenHeight = Utils.getScreenHeight();
        this.activity.isExportRunning = true;
        if (this.activity.themeOptions.themeName.toString().equalsIgnoreCase("None")) {
            this.activity.new NoneThemeExportTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            this.activity.new ThemeExportTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        }
    }
}
