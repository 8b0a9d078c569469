/*
 * Click handler that steps the crop view's outline history back by one stroke.
 */
package crop.customViews;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
	final FreeCropActivity activity;
	final CropView cropView;

	UndoClickListener(FreeCropActivity activity, CropView cropView) {
		this.activity = activity;
		this.cropView = cropView;
	}

	@Override
	public void onClick(View v) {
		cropView.undo();
	}
}
