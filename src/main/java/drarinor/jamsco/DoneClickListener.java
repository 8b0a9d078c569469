/*
 * In mode 99 it saves the drawing and finishes with the output URI string under the "muri" extra
 * and RESULT_OK. In any other mode it flags a pending edit and resets the tool UI without leaving
 * the activity.
 */
package drarinor.jamsco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    DoneClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // save the result and return it to the caller
        if (activity.pendingMode == 99) {
            activity.saveDrawingToFile();
            Intent result = new Intent();
            result.putExtra("muri", activity.outputUri.toString());
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            return;
        }
        activity.hasPendingEdit = true;
        activity.resetToolUi();
    }
}
