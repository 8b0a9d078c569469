/*
 * Receives the outcome of an ffmpeg run for the video maker activity. On failure it removes the
 * output file and closes the progress dialog. On success it clears the working image folders, the
 * theme folder and the copied music, and resets the stored counter. It then registers the finished
 * video with the media scanner, posts the activity's init runnable after 500 ms, and closes the
 * dialog. Progress messages are only logged.
 */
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
        // no video: the part written is removed and the editor is back, its slides kept for another try
        new File(this.activity.currentOutputFilePath).delete();
        this.activity.ffmpegDialog.dismiss();
    }

    @Override
    public void onProgress(String message) {
        Log.e(" FFMPEG onProgress :", message);
    }

    @Override
    public void onSuccess(String message) {
        // The output folder and its `temp` and `edittmpzoom` subfolders hold per-session images
        // that are no longer needed once the video exists.
        this.activity.deleteImageFiles(this.activity.outputDirectory);
        this.activity.deleteImageFiles(this.activity.outputDirectory + "/temp");
        this.activity.deleteImageFiles(this.activity.outputDirectory + "/edittmpzoom");
        FileUtils.deleteFile(this.activity.themeDir);
        this.activity.deleteMp3Files(this.activity.outputDirectory + "/music/");
        this.activity.deleteInBackground(this.activity.preferences.theme.toString());
        PreferenceManager.setCounter(0);
        File file = new File(this.activity.outputPath);
        // Scanning adds the new file to the device media store so gallery apps can list it; no
        // completion callback is passed.
        MediaScannerConnection.scanFile(this.activity.appContext, new String[]{file.getAbsolutePath()}, new String[]{"mp4"}, null);
        // The 500 ms delay queues the reinit after the cleanup calls already made above.
        this.activity.uiHandler.postDelayed(this.activity.initRunnable, 500);
        this.activity.ffmpegDialog.dismiss();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
