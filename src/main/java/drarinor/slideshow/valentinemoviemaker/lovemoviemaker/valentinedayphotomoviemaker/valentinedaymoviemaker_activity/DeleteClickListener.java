/*
 * A click only builds and shows the confirmation dialog; the video is deleted by
 * VideoDeleteConfirmListener, and only when OK is pressed.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.app.AlertDialog;
import android.view.View;

/** Asks, then deletes the shown video and closes the viewer. */
class DeleteClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoViewActivity activity;

    DeleteClickListener(valentinedaymoviemaker_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure want to delete this video?");
        builder.setPositiveButton("OK", new VideoDeleteConfirmListener(activity));
        // With a null listener, Cancel just closes the dialog and leaves the video in place.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
