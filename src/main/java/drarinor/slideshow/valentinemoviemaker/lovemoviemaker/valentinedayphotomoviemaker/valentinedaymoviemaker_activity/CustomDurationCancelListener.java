/*
 * Handles the cancel button of the custom slide-duration dialog opened by
 * ShowEditDialogClickListener. It closes the dialog, falls back to a two-second slide duration and
 * recomputes the total length shown on the main screen.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Utils;

import android.app.AlertDialog;
import android.net.ParseException;
import android.view.View;

class CustomDurationCancelListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ShowEditDialogClickListener outer;

    CustomDurationCancelListener(ShowEditDialogClickListener outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.outer.mainActivity.slideDurationText = "2";
        try {
            // The total is seconds per slide times the number of chosen images. With 5 images, 2 ×
            // 5 = 10, which is passed to formatTime as 10000 milliseconds, while totalDuration
            // keeps the value 10 in seconds.
            this.outer.mainActivity.slideDurationInt = Integer.parseInt(this.outer.mainActivity.slideDurationText);
            this.outer.mainActivity.totalDurationText.setText("" + valentinedaymoviemaker_VideoMakerMain.formatTime(this.outer.mainActivity.slideDurationInt * Utils.imagePaths.size() * 1000));
            this.outer.mainActivity.totalDuration = this.outer.mainActivity.slideDurationInt * Utils.imagePaths.size();
        } catch (NumberFormatException e) {
        } catch (ParseException e2) {
        }
    }
}
