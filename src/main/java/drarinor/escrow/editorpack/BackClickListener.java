/*
 * Sends a click on its view to the editor activity's back handling, so an on-screen button acts
 * like the Back key.
 */
package drarinor.escrow.editorpack;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ImageEditorActivity activity;

	BackClickListener(ImageEditorActivity paramImageEditorActivity) {
		activity = paramImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.onBackPressed();
	}
}
