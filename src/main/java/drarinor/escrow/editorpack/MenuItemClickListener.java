/*
 * Handles picks from the image editor activity's options popup. Position 0 puts the activity into
 * its crop mode and rebuilds the filter panel. Positions 1 and 2 start separate crop activities
 * for a result. The popup is dismissed first whatever position was chosen.
 */
package drarinor.escrow.editorpack;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import common.AppState;
import crop.customViews.FreeCropActivity;
import crop.customViews.PaintAndCropActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final ImageEditorActivity activity;

	MenuItemClickListener(ImageEditorActivity paramImageEditorActivity) {
		activity = paramImageEditorActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		activity.optionsPopup.dismiss();
		switch (paramInt) {
			case 0:
				// Stores 4 in the activity's mode field before the crop views and frame are shown.
				activity.mode = 4;
				activity.titleText.setText("Crop");
				activity.mainPanel.setVisibility(8);
				activity.topPanelA.setVisibility(0);
				activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
				activity.cropView.setImageBitmap(AppState.workingBitmap);
				activity.cropView.setVisibility(0);
				activity.cropFrame.setVisibility(0);
				// Empties strokeButtons and the filter panel before fillFilterPanel runs, so views
				// from an earlier pass are not left stacked.
				if (activity.strokeButtons.size() > 0) {
					activity.strokeButtons.clear();
					activity.filterPanel.removeAllViews();
				}
				activity.fillFilterPanel();
				activity.saveButton.setBackgroundResource(2131165363);
				break;
			case 1:
				// Both croppers are started with the same requestEdit code, and
				// overridePendingTransition(0, 0) suppresses the switch animation.
				activity.startActivityForResult(new Intent(activity.getApplicationContext(), FreeCropActivity.class), activity.requestEdit);
				activity.overridePendingTransition(0, 0);
				break;
			case 2:
				activity.startActivityForResult(new Intent(activity.getApplicationContext(), PaintAndCropActivity.class), activity.requestEdit);
				activity.overridePendingTransition(0, 0);
				break;
			default:
				break;
		}
	}
}
