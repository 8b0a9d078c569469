/*
 * Clears the text of the activity's sticker view when the bound view is clicked.
 */
package drarinor.escrow.editorpack;

import android.view.View;

class TextOverlayClickListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	TextOverlayClickListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.stickerView.clearText();
	}
}
