/*
 * Forwards a click to clearText on the editor's text sticker; nothing else on the screen changes.
 */
package drarinor.escrow.editorpack;

import android.view.View;

/** Clears the selected text. */
class ToolbarActionListener implements View.OnClickListener {
	final ImageEditorActivity activity;

	ToolbarActionListener(ImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.textSticker.clearText();
	}
}
