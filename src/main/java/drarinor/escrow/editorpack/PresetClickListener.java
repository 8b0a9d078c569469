/*
 * Filters the activity's sourceBitmap synchronously on the UI thread with the preset that the
 * clicked view's tag selects from AppState.filters, then shows the result in overlayView and
 * stores it as croppedBitmap.
 */
package drarinor.escrow.editorpack;

import android.graphics.Bitmap;
import android.view.View;

import common.AppState;
import filters.PresetFilterApplier;

class PresetClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    PresetClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tag = String.valueOf(view.getTag());
        int position = Integer.parseInt(tag + "");
        PresetFilterApplier filterApplier = new PresetFilterApplier();
        // A tag outside the bounds of AppState.filters throws ArrayIndexOutOfBoundsException.
        Bitmap filtered = filterApplier.apply(activity.sourceBitmap, AppState.filters[position]);

        activity.overlayView.setImageBitmap(filtered);
        activity.croppedBitmap = filtered;
    }
}
