/*
 * Handles picks from the copy editor activity's options popup. Position 0 switches the activity
 * into in-place crop mode. Positions 1 and 2 each start a separate crop activity for a result. The
 * popup is dismissed first whatever the position, and any other position does nothing more.
 */
package drarinor.escrow.editorpack;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import common.AppState;
import crop.customViews.FreeCropActivity;
import crop.customViews.PaintAndCropActivity;

class CopyMenuItemClickListener implements AdapterView.OnItemClickListener {
	final CopyOfImageEditorActivity activity;

	CopyMenuItemClickListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		activity.optionsPopup.dismiss();
		switch (paramInt) {
			case 0:
				// Stores crop (4) as the pending action. SaveClickListener compares this field
				// with 99 to decide whether to save and finish.
				activity.pendingAction = 4;
				activity.titleView.setText("Crop");
				activity.toolbar.setVisibility(8);
				activity.textContainer.setVisibility(0);
				activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
				activity.cropView.setImageBitmap(AppState.workingBitmap);
				activity.cropView.setVisibility(0);
				activity.textPanel.setVisibility(0);
				// Drops the brush entries and sticker container views from an earlier pass before
				// setupColorButtons runs.
				if (activity.brushLayouts.size() > 0) {
					activity.brushLayouts.clear();
					activity.stickerListContainer.removeAllViews();
				}
				activity.setupColorButtons();
				activity.backButton.setBackgroundResource(2131165363);
				break;
			case 1:
				// Both external croppers are started with the same REQUEST_CAMERA code, so the
				// request code alone does not say which one returned.
				activity.startActivityForResult(new Intent(activity.getApplicationContext(), FreeCropActivity.class), activity.REQUEST_CAMERA);
				// Passing 0 for both animations suppresses the transition.
				activity.overridePendingTransition(0, 0);
				break;
			case 2:
				activity.startActivityForResult(new Intent(activity.getApplicationContext(), PaintAndCropActivity.class), activity.REQUEST_CAMERA);
				activity.overridePendingTransition(0, 0);
				break;
			default:
				break;
		}
	}
}
