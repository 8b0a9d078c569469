/*
 * Clears the text held by the activity's tv view on click; tv must already be non-null here.
 */
package drarinor.jamsco;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    ClearTextClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tv.clearText();
    }
}
