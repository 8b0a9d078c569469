/*
 * Opens the text panel to edit the existing text. It sets editingText to false and sizes
 * colorFrame from a dimension resource with weight 80, then shows the input layout and fills it
 * with tv's current typeText.
 */
package drarinor.jamsco;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class EditTextClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    EditTextClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editingText = false;
        activity.colorFrame.setVisibility(View.VISIBLE);
        activity.colorFrame.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) activity.getResources().getDimension(2131099844),
                80.0F
        ));

        activity.textToolbar.setVisibility(View.GONE);
        activity.textToolLayout.setVisibility(View.VISIBLE);
        activity.textInput.setText(activity.tv.typeText);
        // Places the cursor at the end of the loaded text.
        activity.textInput.setSelection(activity.textInput.getText().length());
    }
}
