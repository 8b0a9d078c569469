/*
 * Hides the activity's overlay panel and opens a color-picker dialog. The chosen color reaches the
 * sticker text through TextColorPickedListener.
 */
package drarinor.escrow.editorpack;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerOpenListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	ColorPickerOpenListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.overlayPanel.setVisibility(8);
		// The second argument is the color the dialog starts on.
		new AmbilWarnaDialog(activity, -16776961, new TextColorPickedListener(this)).show();
	}
}
