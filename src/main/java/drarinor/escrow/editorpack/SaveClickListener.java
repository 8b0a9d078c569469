/*
 * On confirm with pending action 99, saves the image and returns its URI as an "muri" extra with
 * RESULT_OK (-1), then finishes. For any pending action it then sets hasCropResult and resets the
 * tool UI.
 */
package drarinor.escrow.editorpack;

import android.content.Intent;
import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	SaveClickListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		if (activity.pendingAction == 99) {
			activity.saveEditedImage();
			Intent localIntent = new Intent();
			localIntent.putExtra("muri", activity.mediaUri.toString());
			activity.setResult(-1, localIntent);
			activity.finish();
		}
		activity.hasCropResult = true;
		activity.resetToolUi();
	}
}
