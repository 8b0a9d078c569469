/*
 * Handles the done button by asking the crop view for the cut-out. Only a non-null result is
 * stored as the shared working bitmap, together with RESULT_OK. The activity finishes either way.
 */
package crop.customViews;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import common.AppState;

class CropDoneListener implements View.OnClickListener {
	final FreeCropActivity activity;
	final CropView cropView;

	CropDoneListener(FreeCropActivity activity, CropView cropView) {
		this.activity = activity;
		this.cropView = cropView;
	}

	@Override
	public void onClick(View v) {

		Bitmap cropped = cropView.getCropedBitmap();
		if (cropped != null) {
			AppState.workingBitmap = cropped;
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();

	}
}
