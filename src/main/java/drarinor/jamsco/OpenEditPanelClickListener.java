/*
 * Opens the text input panel for new text with the same colorFrame sizing as
 * EditTextClickListener. It leaves the input's contents as they are and sets editingText to true,
 * so ConfirmTextClickListener then calls addText.
 */
package drarinor.jamsco;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class OpenEditPanelClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    OpenEditPanelClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorFrame.setVisibility(View.VISIBLE);
        activity.colorFrame.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) activity.getResources().getDimension(2131099844),
                80.0F
        ));

        activity.textToolLayout.setVisibility(View.VISIBLE);
        activity.textToolbar.setVisibility(View.GONE);
        activity.editingText = true;
    }
}
