/*
 * Applies the font at the tapped row position to the sticker's text, then hides three panels of
 * the copied editor.
 */
package drarinor.escrow.editorpack;

import android.view.View;
import android.widget.AdapterView;

/** Sets the picked font on the selected text. */
class TypefaceItemClickListener implements AdapterView.OnItemClickListener {
	final CopyOfImageEditorActivity activity;

	TypefaceItemClickListener(CopyOfImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is passed straight through as the font index, so the list's order must
		// match the order the sticker uses.
		activity.stickerView.setTextTypeface(position);
		activity.overlayPanel.setVisibility(View.GONE);
		activity.fontContainer.setVisibility(View.GONE);
		activity.bottomBar.setVisibility(View.GONE);
	}
}
