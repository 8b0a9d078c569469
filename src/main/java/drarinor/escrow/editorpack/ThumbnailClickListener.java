/*
 * Applies the preset filter named at the clicked tag's index in AppState.filterNames to the
 * current bitmap. The result is shown in the preview overlay and stored as croppedBitmap. A
 * non-numeric or out-of-range tag throws.
 */
package drarinor.escrow.editorpack;

import android.graphics.Bitmap;
import android.view.View;

import common.AppState;
import filters.PresetFilterApplier;

class ThumbnailClickListener implements View.OnClickListener {
	final CopyOfImageEditorActivity activity;

	ThumbnailClickListener(CopyOfImageEditorActivity paramCopyOfImageEditorActivity) {
		activity = paramCopyOfImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		String tag = String.valueOf(paramView.getTag());
		PresetFilterApplier localPresetFilterApplier = new PresetFilterApplier();
		Bitmap localBitmap = localPresetFilterApplier.apply(activity.currentBitmap, AppState.filterNames[Integer.parseInt("" + tag)]);
		activity.previewOverlay.setImageBitmap(localBitmap);
		activity.croppedBitmap = localBitmap;
	}
}
