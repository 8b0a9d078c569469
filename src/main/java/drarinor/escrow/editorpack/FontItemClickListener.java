/*
 * When a font is picked from the list, passes its position to the text sticker as the typeface
 * choice. It then hides the text frame, the brush panel and the bottom panel.
 */
package drarinor.escrow.editorpack;

import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
	final ImageEditorActivity activity;

	FontItemClickListener(ImageEditorActivity paramImageEditorActivity) {
		activity = paramImageEditorActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		activity.textSticker.setTextTypeface(paramInt);
		activity.textFrame.setVisibility(8);
		activity.brushPanel.setVisibility(8);
		activity.bottomPanel.setVisibility(8);
	}
}
