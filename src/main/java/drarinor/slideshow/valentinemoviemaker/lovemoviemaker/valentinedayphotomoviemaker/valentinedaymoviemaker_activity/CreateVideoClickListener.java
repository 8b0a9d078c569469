/*
 * Starts video creation from a click. It shows a non-cancelable "Creating Video.." progress
 * dialog, pauses the main activity's audio player and empties its cached slide bitmaps. It then
 * records the current screen size on the activity and runs the activity's CreateVideoTask on the
 * shared thread pool.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;

class CreateVideoClickListener implements View.OnClickListener {


    final valentinedaymoviemaker_VideoMakerMain main;

    CreateVideoClickListener(valentinedaymoviemaker_VideoMakerMain mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        main.lastSlideIndex = -1;
        main.isPlaying = false;
        main.progressDialog = new ProgressDialog(main);
        main.progressDialog.setMessage("Creating Video..");
        main.progressDialog.setCancelable(false);
        main.progressDialog.show();
        // Any exception from pausing the player is swallowed here, so the video task is still
        // started.
        try {
            main.isPlaying = true;
            if (main.audioPlayer != null) {
                main.audioPlayer.pause();
            }
        } catch (Exception e) {
        }
        if (main.slideBitmaps != null && main.slideBitmaps.size() > 0) {
            main.slideBitmaps.clear();
        }
        // Screen width and height are stored before the task is launched, so both fields are
        // already set when it runs.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        main.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        main.screenHeight = displayMetrics.heightPixels;
        main.screenWidth = displayMetrics.widthPixels;

        main.new CreateVideoTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);

    }
}
