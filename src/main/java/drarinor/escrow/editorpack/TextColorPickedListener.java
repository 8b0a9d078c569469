/*
 * Receives the color-picker result. OK applies the chosen color to the activity's sticker text,
 * reached through the listener that opened the dialog. Cancel changes nothing.
 */
package drarinor.escrow.editorpack;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final ColorPickerOpenListener outer;

	TextColorPickedListener(ColorPickerOpenListener paramColorPickerOpenListener) {
		outer = paramColorPickerOpenListener;
	}

	@Override
	public void onCancel(AmbilWarnaDialog paramDialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog paramDialog, int paramInt) {
		outer.activity.stickerView.setTextColor(paramInt);
	}
}
