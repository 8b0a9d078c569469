/*
 * Opens the text-edit panel. It clears hasChanges, shows the overlay as a bottom strip with the
 * bottom bar, hides the font list and preloads the input with the sticker's current text.
 */
package drarinor.escrow.editorpack;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

class TextEditOpenClickListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	TextEditOpenClickListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.hasChanges = false;
		activity.overlayPanel.setVisibility(0);
		activity.overlayPanel.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) activity.getResources().getDimension(2131099844), 80.0F));
		activity.fontContainer.setVisibility(8);
		activity.bottomBar.setVisibility(0);
		activity.textInput.setText(activity.stickerView.typeText);
		EditText localEditText = activity.textInput;
		// Puts the cursor after the preloaded text so typing appends to it.
		localEditText.setSelection(activity.textInput.getText().length());
	}
}
