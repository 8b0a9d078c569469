/*
 * Dismisses the popup first, then either switches the editor into its in-place crop mode or
 * launches a separate crop activity. The in-place branch sets pendingMode to 4 and swaps the main
 * toolbar for the top tool layout. It also loads AppState.workingBitmap into cropView and rebuilds
 * the side tool strip. Both external branches use the same drawRequestId request code, so the
 * result handler cannot tell them apart by code alone.
 */
package drarinor.jamsco;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import common.AppState;
import crop.customViews.FreeCropActivity;
import crop.customViews.PaintAndCropActivity;

/**
 * Handles selection from the crop tool popup menu:
 * index 0 = crop inside the editor, 1 = free crop, 2 = paint crop.
 */
class CropMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ImageEditorActivity activity;

    CropMenuItemClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        activity.toolPopup.dismiss();
        switch (which) {
            case 0:
                activity.pendingMode = 4;
                activity.titleText.setText("Crop");
                activity.mainToolbar.setVisibility(View.GONE);
                activity.topToolLayout.setVisibility(View.VISIBLE);
                activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
                activity.cropView.setImageBitmap(AppState.workingBitmap);
                activity.cropView.setVisibility(View.VISIBLE);
                activity.cropFrame.setVisibility(View.VISIBLE);

                // Earlier side tools are removed and their list emptied before populateSideTools
                // builds them again.
                if (activity.orientationLayouts.size() > 0) {
                    activity.orientationLayouts.clear();
                    activity.sideToolLayout.removeAllViews();
                }
                activity.populateSideTools();
                activity.backButton.setBackgroundResource(2131165363);
                break;
            case 1:
                Intent freeIntent = new Intent(activity.getApplicationContext(), FreeCropActivity.class);
                activity.startActivityForResult(freeIntent, activity.drawRequestId);
                // Passing 0 for both animations turns off the transition into the crop activity.
                activity.overridePendingTransition(0, 0);
                break;
            case 2:
                Intent paintIntent = new Intent(activity.getApplicationContext(), PaintAndCropActivity.class);
                activity.startActivityForResult(paintIntent, activity.drawRequestId);
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}
