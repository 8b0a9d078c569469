package drarinor.escrow.editorpack;

import android.content.Intent;
import android.view.View;

/** Title-bar save: at the top level saves the edited photo and returns it; inside a tool applies the tool. */
class SaveAndFinishListener implements View.OnClickListener {
	final ImageEditorActivity activity;

	SaveAndFinishListener(ImageEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.mode == 99) {
			activity.saveImage();
			Intent result = new Intent();
			// The caller reads the saved file's location from the "muri" extra. -1 is RESULT_OK.
			result.putExtra("muri", activity.outputUri.toString());
			activity.setResult(-1, result);
			activity.finish();
			return;
		}
		// The flag is set before resetState runs, so the reset already sees the request to apply.
		activity.applyPending = true;
		activity.resetState();
	}
}
