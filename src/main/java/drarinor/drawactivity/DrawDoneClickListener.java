/*
 * Writes the finished drawing back to the shared state and then closes the draw screen.
 */
package drarinor.drawactivity;

import android.app.Activity;
import android.view.View;

import common.AppState;

/** Hands the painted photo back to the editor. */
class DrawDoneClickListener implements View.OnClickListener {
    final DrawActivity activity;

    DrawDoneClickListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The bitmap is stored before finish, so the editor finds the new photo when its result
        // callback runs.
        AppState.workingBitmap = activity.drawingView.getDrawing();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
