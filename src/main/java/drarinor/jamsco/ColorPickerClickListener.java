/*
 * Hides colorFrame and opens an AmbilWarna color dialog with a fixed initial color;
 * TextColorListener passes the chosen color on to the text view.
 */
package drarinor.jamsco;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    ColorPickerClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorFrame.setVisibility(View.GONE);
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(activity, -16776961, new TextColorListener(this));
        colorPicker.show();
    }
}
