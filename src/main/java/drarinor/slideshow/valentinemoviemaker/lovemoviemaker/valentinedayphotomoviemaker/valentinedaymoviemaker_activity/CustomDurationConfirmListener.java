/*
 * Handles the confirm button of the custom slide-duration dialog. It reads the typed seconds and
 * stores them as text and as an int on the main activity, reached through the holder listener. It
 * shows the total length as seconds per slide times the number of selected images, saves that
 * total in seconds and records the custom value before dismissing the dialog.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.app.AlertDialog;
import android.net.ParseException;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

class CustomDurationConfirmListener implements View.OnClickListener {

    final AlertDialog dialog;

    final EditText input;

    final ShowEditDialogClickListener holder;

    CustomDurationConfirmListener(ShowEditDialogClickListener holder, EditText input, AlertDialog dialog) {
        this.holder = holder;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.e("", "===" + input.getText());

        // An empty entry falls back to 2 seconds per image
        if(input.getText().toString().length() == 0) {
            Log.e("", "== 1==");
            holder.mainActivity.slideDurationText = "2";
            try {
                holder.mainActivity.slideDurationInt = Integer.parseInt(holder.mainActivity.slideDurationText);
                // formatTime is given milliseconds: with 2 seconds and 5 selected images it gets 2
                // * 5 * 1000 = 10000, while totalDuration keeps the same total in seconds, 10.
                holder.mainActivity.totalDurationText.setText("" + valentinedaymoviemaker_VideoMakerMain.formatTime((holder.mainActivity.slideDurationInt * AppState.selectedImages.size()) * 1000));
                holder.mainActivity.totalDuration = holder.mainActivity.slideDurationInt * AppState.selectedImages.size();
            } catch(NumberFormatException | ParseException e) {}

            if(holder.mainActivity.slideBitmaps != null) {
                int size1 = holder.mainActivity.slideBitmaps.size();
            }

            // The empty case leaves customDuration at 0, while a typed number is stored there in
            // the other branch.
            holder.mainActivity.customDuration = 0;

        } else {

            Log.e("", "== 2 ==");
            // an entry that is no whole number of seconds leaves the dialog open
            try { Integer.parseInt(input.getText().toString()); } catch (NumberFormatException e) { return; }
            holder.mainActivity.slideDurationText = input.getText().toString();
            try {
                holder.mainActivity.slideDurationInt = Integer.parseInt(holder.mainActivity.slideDurationText);
                holder.mainActivity.totalDurationText.setText("" + valentinedaymoviemaker_VideoMakerMain.formatTime((holder.mainActivity.slideDurationInt * AppState.selectedImages.size()) * 1000));

                holder.mainActivity.totalDuration = holder.mainActivity.slideDurationInt * AppState.selectedImages.size();
            } catch(NumberFormatException | ParseException e) {}

            if(holder.mainActivity.slideBitmaps != null) {
                int size1 = holder.mainActivity.slideBitmaps.size();
            }

            // The check above already parsed this same text, so this parse does not throw; for the
            // input "3", customDuration becomes 3.
            holder.mainActivity.customDuration = Integer.parseInt(input.getText().toString());
        }

        dialog.dismiss();
    }
}
