/*
 * Receives the AmbilWarna dialog's result: OK applies the chosen color to the activity's tv view,
 * and cancel does nothing, so the previous color stays.
 */
package drarinor.jamsco;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerClickListener owner;

    TextColorListener(ColorPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        owner.activity.tv.setTextColor(color);
    }
}
