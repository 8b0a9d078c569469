/*
 * Commits typed text to the sticker view. It hides the overlay, font and bottom panels, copies the
 * input field's text into the sticker, clears the field and hides the soft keyboard.
 */
package drarinor.escrow.editorpack;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import text.TextOverlayView;

class TextConfirmClickListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	TextConfirmClickListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.overlayPanel.setVisibility(8);
		activity.fontContainer.setVisibility(8);
		activity.bottomBar.setVisibility(8);
		TextOverlayView localTextOverlayView;
		StringBuilder localStringBuilder;
		// When hasChanges is set, addText runs first. Both branches then set the same text, so the
		// flag only decides whether addText is called.
		if (activity.hasChanges) {
			activity.stickerView.addText();
			localTextOverlayView = activity.stickerView;
			localStringBuilder = new StringBuilder();
		} else {
			localTextOverlayView = activity.stickerView;
			localStringBuilder = new StringBuilder();
		}
		localTextOverlayView.setTypeText(localStringBuilder.append("").append(activity.textInput.getText()).toString());
		activity.textInput.setText("");
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
	}
}
