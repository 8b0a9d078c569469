/*
 * Click handler that re-applies the crop view's most recently undone outline.
 */
package crop.customViews;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
	final FreeCropActivity activity;
	final CropView cropView;

	RedoClickListener(FreeCropActivity activity, CropView cropView) {
		this.activity = activity;
		this.cropView = cropView;
	}

	@Override
	public void onClick(View v) {
		cropView.redo();
	}
}
