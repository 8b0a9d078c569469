/*
 * Forwards a click to the activity's onBackPressed, so the button acts like the system back key.
 */
package crop.customViews;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FreeCropActivity activity;

	BackClickListener(FreeCropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
