package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.File;

class FfmpegCallbackHandler extends j.d_2 {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    FfmpegCallbackHandler(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    public void b(String str) {
        Log.e(" FFMPEG Failed :", str);
    }

    public void c(String str) {
        Log.e(" FFMPEG onProgress :", str);
    }

    public void d(String str) {
        this.videoMakerMain.releaseResources();
        this.videoMakerMain.deleteTempFiles();
        this.videoMakerMain.removeTempAudio();
        this.videoMakerMain.removeTempImages();
        PreferenceManager.setCounter(0);
        this.videoMakerMain.isCreatingVideo = false;
        File file = new File(this.videoMakerMain.outputPath);
        MediaScannerConnection.scanFile(valentinedaymoviemaker_VideoMakerMain.appContext, new String[]{file.getAbsolutePath()}, new String[]{"mp4"}, null);
        this.videoMakerMain.handler.postDelayed(this.videoMakerMain.videoCreatedRunnable, 500);
    }

    public void k() {
        Log.e(" FFMPEG onStart :", "data");
    }

    public void l() {
    }
}
