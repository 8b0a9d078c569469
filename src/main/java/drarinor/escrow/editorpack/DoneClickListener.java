/*
 * Click handler that shows the activity's overlay panel and bottom bar, hides the font container
 * and marks the activity as having changes.
 */
package drarinor.escrow.editorpack;

import android.view.View;
import android.widget.LinearLayout;

/** Opens the text input for a new text. */
class DoneClickListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	DoneClickListener(CopyOfImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.overlayPanel.setVisibility(View.VISIBLE);
		// Width -1 is MATCH_PARENT, height comes from a dimension resource, and the third argument
		// sets a layout weight of 80.
		activity.overlayPanel.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) activity.getResources().getDimension(2131099844), 80.0F));
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.fontContainer.setVisibility(View.GONE);
		activity.hasChanges = true;
	}
}
