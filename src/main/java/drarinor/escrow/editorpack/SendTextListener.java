/*
 * Commits the typed words and then hides the text panels and the soft keyboard.
 */
package drarinor.escrow.editorpack;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Puts the typed text on the photo: into a new text, or into the selected one. */
class SendTextListener implements View.OnClickListener {
	final ImageEditorActivity activity;

	SendTextListener(ImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.textFrame.setVisibility(View.GONE);
		activity.brushPanel.setVisibility(View.GONE);
		activity.bottomPanel.setVisibility(View.GONE);
		// In new-text mode a text is added first, so the setTypeText call below fills that new
		// text. Otherwise it overwrites the selected one.
		if (activity.textMode) {
			activity.textSticker.addText();
		}
		// Concatenating with an empty string turns the Editable into a String.
		activity.textSticker.setTypeText("" + activity.textInput.getText());
		// The input is cleared so the next text starts empty.
		activity.textInput.setText("");
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
	}
}
