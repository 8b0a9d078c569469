/*
 * Hides the text frame and opens a colour dialog. A confirmed colour goes to the selected text; a
 * cancelled dialog leaves the colour as it was.
 */
package drarinor.escrow.editorpack;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Opens the colour picker for the selected text. */
class OpenColorPickerListener implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
	final ImageEditorActivity activity;

	OpenColorPickerListener(ImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.textFrame.setVisibility(View.GONE);
		new AmbilWarnaDialog(activity, -16776961, this).show();
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		// The colour is applied only on OK, so closing the dialog any other way changes nothing.
		activity.textSticker.setTextColor(color);
	}
}
