/*
 * Starts a background FilterTask, using the clicked view's tag parsed as the filter index. A
 * non-numeric tag throws NumberFormatException.
 */
package drarinor.escrow.editorpack;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	FilterClickListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		new FilterTask(this, Integer.parseInt(paramView.getTag() + "")).execute(new Void[0]);
	}
}
