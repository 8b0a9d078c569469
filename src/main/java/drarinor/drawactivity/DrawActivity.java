/*
 * Shows the photo full screen in a DrawingView for painting, with a Done button floating in the
 * bottom-end corner. The painted result only leaves this screen through DrawDoneClickListener.
 */
package drarinor.drawactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import common.AppState;
import drawing.DrawingView;

/** Paints on the photo being edited; Done hands the painted photo back in AppState.workingBitmap. */
public class DrawActivity extends Activity {
    /**
     * Package-private so that DrawDoneClickListener can read the finished drawing from it.
     */
    DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        drawingView = new DrawingView(this);
        // AppState.workingBitmap must already hold the photo before this activity starts, because
        // the view is filled from it here.
        drawingView.setImageBitmap(AppState.workingBitmap);
        root.addView(drawingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Button doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new DrawDoneClickListener(this));
        root.addView(doneButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }
}
