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
        main.currentFrame = -1;
        main.isPreviewing = false;
        main.progressDialog = new ProgressDialog(main);
        main.progressDialog.setMessage("Creating Video..");
        main.progressDialog.setCancelable(false);
        main.progressDialog.show();
        try {
            main.isStopped = true;
            if (main.previewPlayer != null) {
                main.previewPlayer.pause();
            }
        } catch (Exception e) {
        }
        if (main.frames != null && main.frames.size() > 0) {
            main.frames.clear();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        main.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        main.screenHeight = displayMetrics.heightPixels;
        main.screenWidth = displayMetrics.widthPixels;

        main.new CreateVideoTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);

    }
}
