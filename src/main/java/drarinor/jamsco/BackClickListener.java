/*
 * Forwards a click to the activity's onBackPressed, so the button runs the same handler as the
 * system back key.
 */
package drarinor.jamsco;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    BackClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
