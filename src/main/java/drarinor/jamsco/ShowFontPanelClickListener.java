/*
 * Opens the font chooser. colorFrame is resized with weight 80 from a different dimension resource
 * than the text input panel uses, and the text toolbar replaces the input layout. A new
 * FontListAdapter is then set on toolList on each click.
 */
package drarinor.jamsco;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import texttools.FontListAdapter;

class ShowFontPanelClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    ShowFontPanelClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorFrame.setVisibility(View.VISIBLE);
        activity.colorFrame.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) activity.getResources().getDimension(2131099847),
                80.0F
        ));
        activity.textToolbar.setVisibility(View.VISIBLE);
        activity.textToolLayout.setVisibility(View.GONE);

        FontListAdapter fontAdapter = new FontListAdapter(activity);
        activity.toolList.setAdapter(fontAdapter);
    }
}
