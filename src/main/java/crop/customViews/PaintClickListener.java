package crop.customViews;

import android.view.View;

/** Hands a click on the paint-and-crop screen's buttons to the screen. */
class PaintClickListener implements View.OnClickListener {
	final PaintAndCropActivity activity;

	PaintClickListener(PaintAndCropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}
}
