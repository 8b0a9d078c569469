/*
 * Loading dialog with no title, a transparent background and full width, shown while an
 * interstitial loads.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

public class LoadingDialog extends DialogFragment {
    Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        this.dialog.getWindow().requestFeature(1);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.setContentView(2131427395);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.dialog.getWindow().setLayout(-1, -2);
        return this.dialog;
    }
}
