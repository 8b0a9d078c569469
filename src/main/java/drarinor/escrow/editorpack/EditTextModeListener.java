/*
 * Switches the text tools into editing the selected text: it shows the input frame and bottom
 * panel, and loads the text's current words into the input.
 */
package drarinor.escrow.editorpack;

import android.view.View;
import android.widget.LinearLayout;

/** Opens the text input on the selected text, to change it. */
class EditTextModeListener implements View.OnClickListener {
	final ImageEditorActivity activity;

	EditTextModeListener(ImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// With textMode false, SendTextListener changes the selected text instead of adding a new
		// one.
		activity.textMode = false;
		activity.textFrame.setVisibility(View.VISIBLE);
		activity.textFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) activity.getResources().getDimension(2131099844), 80.0F));
		activity.brushPanel.setVisibility(View.GONE);
		activity.bottomPanel.setVisibility(View.VISIBLE);
		activity.textInput.setText(activity.textSticker.typeText);
		// Places the cursor after the last character, so typing continues the existing words.
		activity.textInput.setSelection(activity.textInput.getText().length());
	}
}
