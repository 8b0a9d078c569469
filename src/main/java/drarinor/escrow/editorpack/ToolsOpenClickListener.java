/*
 * Opens the font picker. It shows the overlay panel as a bottom strip sized by a dimension
 * resource, shows the font container, hides the bottom bar and sets a fresh FontListAdapter on the
 * options list.
 */
package drarinor.escrow.editorpack;

import android.view.View;
import android.widget.LinearLayout;

import texttools.FontListAdapter;

class ToolsOpenClickListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	ToolsOpenClickListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.overlayPanel.setVisibility(0);
		activity.overlayPanel.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) activity.getResources().getDimension(2131099847), 80.0F));
		activity.fontContainer.setVisibility(0);
		activity.bottomBar.setVisibility(8);
		activity.optionsList.setAdapter(new FontListAdapter(activity));
	}
}
