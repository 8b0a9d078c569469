package drarinor.escrow.editorpack;

import android.view.View;

/** The title-bar back button does what the back key does. */
class BackPressedListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	BackPressedListener(CopyOfImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
