package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Utils;

import android.app.AlertDialog;
import android.net.ParseException;
import android.view.View;

class DurationConfirmClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ShowEditDialogClickListener outer;

    DurationConfirmClickListener(ShowEditDialogClickListener outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.outer.mainActivity.durationText = "2";
        try {
            this.outer.mainActivity.durationValue = Integer.parseInt(this.outer.mainActivity.durationText);
            this.outer.mainActivity.durationLabel.setText("" + valentinedaymoviemaker_VideoMakerMain.formatDuration(this.outer.mainActivity.durationValue * Utils.imagePaths.size() * 1000));
            this.outer.mainActivity.totalDuration = this.outer.mainActivity.durationValue * Utils.imagePaths.size();
        } catch (NumberFormatException e) {
        } catch (ParseException e2) {
        }
    }
}
