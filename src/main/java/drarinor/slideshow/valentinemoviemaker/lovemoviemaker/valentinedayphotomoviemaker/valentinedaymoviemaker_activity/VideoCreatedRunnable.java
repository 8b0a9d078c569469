/*
 * Posted by the FFmpeg success handler after 500 ms. It dismisses the progress dialog if showing,
 * shows a "Video Created..." toast and drops any queued copy of itself. It then starts the video
 * view screen with the output path as "videourl" and "fromList" false, and ends the process with
 * System.exit(0).
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

class VideoCreatedRunnable implements Runnable {
    final valentinedaymoviemaker_VideoMakerMain videoMakerMain;

    VideoCreatedRunnable(valentinedaymoviemaker_VideoMakerMain videoMakerMain) {
        this.videoMakerMain = videoMakerMain;
    }

    @SuppressLint("WrongConstant")
    public void run() {
        // A null dialog and one no longer showing both skip the dismiss.
        if (!(this.videoMakerMain.progressDialog == null || !this.videoMakerMain.progressDialog.isShowing())) {
            this.videoMakerMain.progressDialog.dismiss();
        }
        Toast.makeText(valentinedaymoviemaker_VideoMakerMain.activity, "Video Created...", Toast.LENGTH_SHORT).show();
        this.videoMakerMain.handler.removeCallbacks(this.videoMakerMain.videoCreatedRunnable);
        Intent intent = new  Intent(valentinedaymoviemaker_VideoMakerMain.activity, valentinedaymoviemaker_VideoViewActivity.class);
        intent.putExtra("videourl", this.videoMakerMain.outputPath);
        intent.putExtra("fromList", false);
        intent.addFlags(335544320);
        this.videoMakerMain.startActivity(intent);
        System.exit(0);
    }
}
