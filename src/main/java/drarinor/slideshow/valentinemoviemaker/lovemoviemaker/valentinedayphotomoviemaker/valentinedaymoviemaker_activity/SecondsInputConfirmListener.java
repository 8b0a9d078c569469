/*
 * Confirms the seconds-per-slide dialog opened by ShowSecondsDialogClickListener, reaching the
 * activity through parent.parentActivity. An empty field restores the default: speed "1", frame
 * seconds "2", a total of slide count times 1, secondsPerSlide 0, and durationButtonA highlighted.
 * A number sets both labels to the typed text, secondsPerSlide to its value and the total to slide
 * count times it, and highlights showSecondsButton. Both paths then label showSecondsButton and
 * dismiss the dialog.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

class SecondsInputConfirmListener implements View.OnClickListener {
    final AlertDialog dialog;
    final EditText editText;

    final ShowSecondsDialogClickListener parent;

    SecondsInputConfirmListener(ShowSecondsDialogClickListener showSecondsDialogClickListener, EditText editText, AlertDialog alertDialog) {
        this.parent = showSecondsDialogClickListener;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    public void onClick(View view) {
        // i, button and str are set in each branch and used after it, so setText and dismiss run
        // once for either path.
        int i;
        Button button;
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append("===");
        sb.append(this.editText.getText());
        Log.e("", sb.toString());
        // Only zero length counts as empty; any other text, including spaces, takes the second
        // branch.
        if (this.editText.getText().toString().length() == 0) {
            Log.e("", "== 1==");
            this.parent.parentActivity.frameSecondsLabel.setText("2");
            ArrayList<Bitmap> arrayList = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps;
            // slideBitmaps is a static list on the activity; null counts as zero slides, so the
            // total reads "0 Seconds".
            i = arrayList != null ? arrayList.size() : 0;
            this.parent.parentActivity.speedLabel.setText("1");
            this.parent.parentActivity.frameSecondsLabel.setText("2");
            TextView textView = this.parent.parentActivity.slideDurationLabel;
            StringBuilder sb2 = new StringBuilder();
            // The default total assumes 1 second per slide, so 5 slides show "5 Seconds".
            sb2.append(i * 1);
            sb2.append(" Seconds");
            textView.setText(sb2.toString());
            // A stored 0 makes ShowSecondsDialogClickListener open the field empty next time.
            this.parent.parentActivity.secondsPerSlide = 0;
            this.parent.parentActivity.showSecondsButton.setBackgroundColor(Color.parseColor("#2980b9"));
            // "#7ac5f6" marks the selected choice and "#2980b9" the rest; here durationButtonA is
            // the selected one.
            this.parent.parentActivity.durationButtonA.setBackgroundColor(Color.parseColor("#7ac5f6"));
            this.parent.parentActivity.durationButtonB.setBackgroundColor(Color.parseColor("#2980b9"));
            this.parent.parentActivity.durationButtonC.setBackgroundColor(Color.parseColor("#2980b9"));
            this.parent.parentActivity.durationButtonD.setBackgroundColor(Color.parseColor("#2980b9"));
            this.parent.parentActivity.durationButtonE.setBackgroundColor(Color.parseColor("#2980b9"));
            button = this.parent.parentActivity.showSecondsButton;
            str = "Custom";
        } else {
            Log.e("", "== 2 ==");
            this.parent.parentActivity.frameSecondsLabel.setText(this.editText.getText().toString());
            ArrayList<Bitmap> arrayList2 = valentinedaymoviemaker_ImageToVideoMakerActivity.slideBitmaps;
            i = arrayList2 != null ? arrayList2.size() : 0;
            TextView textView2 = this.parent.parentActivity.speedLabel;
            StringBuilder sb3 = new StringBuilder();
            sb3.append("");
            sb3.append(this.editText.getText().toString());
            textView2.setText(sb3.toString());
            TextView textView3 = this.parent.parentActivity.frameSecondsLabel;
            StringBuilder sb4 = new StringBuilder();
            sb4.append("");
            sb4.append(this.editText.getText().toString());
            textView3.setText(sb4.toString());
            // For example, "3" with 4 slides puts "3" in both labels, shows "12 Seconds" and
            // stores 3 in secondsPerSlide.
            int parseInt = Integer.parseInt(this.editText.getText().toString());
            TextView textView4 = this.parent.parentActivity.slideDurationLabel;
            StringBuilder sb5 = new StringBuilder();
            sb5.append(i * parseInt);
            sb5.append(" Seconds");
            textView4.setText(sb5.toString());
            this.parent.parentActivity.secondsPerSlide = parseInt;
            this.parent.parentActivity.showSecondsButton.setBackgroundColor(Color.parseColor("#7ac5f6"));
            this.parent.parentActivity.durationButtonA.setBackgroundColor(Color.parseColor("#2980b9"));
            this.parent.parentActivity.durationButtonB.setBackgroundColor(Color.parseColor("#2980b9"));
            this.parent.parentActivity.durationButtonC.setBackgroundColor(Color.parseColor("#2980b9"));
            this.parent.parentActivity.durationButtonD.setBackgroundColor(Color.parseColor("#2980b9"));
            this.parent.parentActivity.durationButtonE.setBackgroundColor(Color.parseColor("#2980b9"));
            // The button shows the typed number with the fixed suffix, e.g. "3 Sec/Silde ".
            button = this.parent.parentActivity.showSecondsButton;
            StringBuilder sb6 = new StringBuilder();
            sb6.append(this.editText.getText().toString());
            sb6.append(" Sec/Silde ");
            str = sb6.toString();
        }
        button.setText(str);
        // Dismiss comes last, so the dialog closes only after every label and field is updated.
        this.dialog.dismiss();
    }
}
