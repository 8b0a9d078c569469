/*
 * Opens the text tools. It shows the text frame as a bottom strip with a height taken from a
 * dimension resource and a weight of 80. It also shows the bottom panel, hides the brush panel and
 * sets textMode.
 */
package drarinor.escrow.editorpack;

import android.view.View;
import android.widget.LinearLayout;

class ShowToolsClickListener implements View.OnClickListener {
	final ImageEditorActivity activity;

	ShowToolsClickListener(ImageEditorActivity paramImageEditorActivity) {
		activity = paramImageEditorActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.textFrame.setVisibility(0);
		activity.textFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) activity.getResources().getDimension(2131099844), 80.0F));
		activity.bottomPanel.setVisibility(0);
		activity.brushPanel.setVisibility(8);
		activity.textMode = true;
	}
}
