/*
 * Copies the seek bar's progress into the activity's eraser size on each change, and passes it to
 * the paint view only when a user drag ends.
 */
package crop.customViews;

import android.widget.SeekBar;

class EraserSizeListener implements SeekBar.OnSeekBarChangeListener {
	final PaintAndCropActivity activity;

	EraserSizeListener(PaintAndCropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
		activity.eraserSize = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		activity.paintView.setEraserSize(activity.eraserSize);
	}
}
