/*
 * Copies the seek bar's progress into the activity's brush size on each change, and hands it to
 * the paint view only when a user drag ends.
 */
package crop.customViews;

import android.widget.SeekBar;

class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
	final PaintAndCropActivity activity;

	BrushSizeListener(PaintAndCropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
		activity.brushSize = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		activity.paintView.setBrushSize(activity.brushSize);

	}
}
