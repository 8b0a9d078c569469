/*
 * Commits the typed text by hiding the three text panels and passing textInput's contents to the
 * tv view. It then empties the input and closes the soft keyboard.
 */
package drarinor.jamsco;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ConfirmTextClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    ConfirmTextClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorFrame.setVisibility(View.GONE);
        activity.textToolbar.setVisibility(View.GONE);
        activity.textToolLayout.setVisibility(View.GONE);

        if (activity.tv != null) {
            // editingText is true after OpenEditPanelClickListener and false after
            // EditTextClickListener; only the first path calls addText before setTypeText.
            if (activity.editingText) {
                activity.tv.addText();
                activity.tv.setTypeText(activity.textInput.getText() + "");
            } else {
                activity.tv.setTypeText(activity.textInput.getText() + "");
            }
        }

        // Emptied after reading, so the input panel opened next by OpenEditPanelClickListener
        // starts blank.
        activity.textInput.setText("");

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
    }
}
