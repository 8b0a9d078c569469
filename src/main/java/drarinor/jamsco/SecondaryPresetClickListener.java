/*
 * Filters the activity's currentBitmap synchronously on the UI thread with the preset picked from
 * AppState.filters by the clicked view's tag. The result is shown in previewImageView and kept as
 * croppedBitmap.
 */
package drarinor.jamsco;

import android.graphics.Bitmap;
import android.view.View;

import common.AppState;
import filters.PresetFilterApplier;

class SecondaryPresetClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    SecondaryPresetClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tag = String.valueOf(view.getTag());
        int position = Integer.parseInt(tag + "");
        PresetFilterApplier filterApplier = new PresetFilterApplier();
        // A tag that parses to an index outside AppState.filters throws
        // ArrayIndexOutOfBoundsException.
        Bitmap filtered = filterApplier.apply(activity.currentBitmap, AppState.filters[position]);

        activity.previewImageView.setImageBitmap(filtered);
        activity.croppedBitmap = filtered;
    }
}
