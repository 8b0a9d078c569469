package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.FileUtils;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.io.File;

class FfmpegEventHandler extends ExecuteBinaryResponseHandler {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    FfmpegEventHandler(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        Log.e("FFMPEG Failed :", message);
    }

    @Override
    public void onProgress(String message) {
        Log.e(" FFMPEG onProgress :", message);
    }

    @Override
    public void onSuccess(String message) {
        this.activity.deleteImageFiles(this.activity.workDir);
        this.activity.deleteImageFiles(this.activity.workDir + "/temp");
        this.activity.deleteImageFiles(this.activity.workDir + "/edittmpzoom");
        FileUtils.deleteFile(this.activity.tempVideoPath);
        this.activity.deleteMp3Files(this.activity.workDir + "/music/");
        this.activity.startAudioCopy(this.activity.audioSource.audioUri.toString());
        PreferenceManager.setCounter(0);
        File file = new File(this.activity.outputPath);
        MediaScannerConnection.scanFile(this.activity.appContext, new String[]{file.getAbsolutePath()}, new String[]{"mp4"}, null);
        this.activity.uiHandler.postDelayed(this.activity.resultRunnable, 500);
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
