/*
 * Shows the text frame at a different height, with the brush panel visible and the bottom panel
 * hidden, and fills the option list with fonts.
 */
package drarinor.escrow.editorpack;

import android.view.View;
import android.widget.LinearLayout;

import texttools.FontListAdapter;

/** Opens the font list for the selected text. */
class ShowListModeListener implements View.OnClickListener {
	final ImageEditorActivity activity;

	ShowListModeListener(ImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.textFrame.setVisibility(View.VISIBLE);
		activity.textFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) activity.getResources().getDimension(2131099847), 80.0F));
		activity.brushPanel.setVisibility(View.VISIBLE);
		activity.bottomPanel.setVisibility(View.GONE);
		// A new FontListAdapter is set on each click, so the list is rebuilt every time it opens.
		activity.optionList.setAdapter(new FontListAdapter(activity));
	}
}
