/*
 * Receives the result of an FFmpeg binary run and updates the shared state of the video-making
 * screen. On failure it logs the output, clears isEncoding and dismisses the progress dialog. On
 * success it runs the cleanup calls, resets the stored counter, clears isEncoding, asks the media
 * scanner to index the output file, and schedules videoCreatedRunnable after 500 ms. Progress and
 * start events are only logged.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.File;

class FfmpegCallbackHandler extends com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    FfmpegCallbackHandler(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    public void onFailure(String str) {
        Log.e(" FFMPEG Failed :", str);
        // the slides stay for another try; the app is no longer encoding
        this.videoMakerMain.isEncoding = false;
        if (this.videoMakerMain.progressDialog != null) {
            this.videoMakerMain.progressDialog.dismiss();
        }
    }

    public void onProgress(String str) {
        Log.e(" FFMPEG onProgress :", str);
    }

    /**
     * The cleanup calls run before the scan and the delayed hand-off, so the runnable fires only
     * after they finish.
     */
    public void onSuccess(String str) {
        this.videoMakerMain.releaseResources();
        this.videoMakerMain.deleteTempFiles();
        this.videoMakerMain.deleteMusicTemp();
        this.videoMakerMain.deleteTempImages();
        PreferenceManager.setCounter(0);
        this.videoMakerMain.isEncoding = false;
        File file = new File(this.videoMakerMain.outputPath);
        // The scan gets the absolute output path with "mp4" as its one type entry, and no
        // completion callback.
        MediaScannerConnection.scanFile(valentinedaymoviemaker_VideoMakerMain.activity, new String[]{file.getAbsolutePath()}, new String[]{"mp4"}, null);
        this.videoMakerMain.handler.postDelayed(this.videoMakerMain.videoCreatedRunnable, 500);
    }

    public void onStart() {
        Log.e(" FFMPEG onStart :", "data");
    }

    public void onFinish() {
    }
}
