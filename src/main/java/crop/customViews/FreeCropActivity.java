/*
 * Hosts a CropView over the shared working bitmap and wires its controls. Done saves the cut-out,
 * undo and redo step through outlines, and cancel goes back. AppState.workingBitmap must be set
 * before launch, since onCreate sizes the canvas from it.
 */
package crop.customViews;

import drarinor.jamsco.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import common.AppState;

public class FreeCropActivity extends Activity {

	LinearLayout bottomBar;

	/**
	 * Scales the controls from a 1080x1920 reference, where each button is 150x150 and the bar is
	 * full width and 159 high. Integer division truncates; on a 720x1280 screen the buttons become
	 * 100x100 and the bar 720x106.
	 */
	public void layoutControls() {

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				(int) (getResources().getDisplayMetrics().widthPixels * 150 / 1080),
				(int) (getResources().getDisplayMetrics().heightPixels * 150 / 1920));
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		findViewById(R.id.actionbar_cancel).setLayoutParams(param);
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
				(int) (getResources().getDisplayMetrics().widthPixels * 150 / 1080),
				(int) (getResources().getDisplayMetrics().heightPixels * 150 / 1920));
		param2.addRule(RelativeLayout.CENTER_VERTICAL);
		param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		findViewById(R.id.actionbar_finish).setLayoutParams(param2);
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
				(int) (getResources().getDisplayMetrics().widthPixels * 1080 / 1080),
				(int) (getResources().getDisplayMetrics().heightPixels * 159 / 1920));
		bottomBar.setLayoutParams(param3);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_free_crop);

		RelativeLayout canvas = (RelativeLayout) findViewById(R.id.Canvas);
		bottomBar = (LinearLayout) findViewById(R.id.adjustBottomLayout);

		// The container takes the bitmap's exact pixel size, so the buffer drawn at (0,0) without
		// scaling lines up with the crop view's touch coordinates.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				AppState.workingBitmap.getWidth(), AppState.workingBitmap.getHeight());
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		canvas.setLayoutParams(params2);

		CropView cropView = new CropView(getApplicationContext());
		canvas.addView(cropView);
		findViewById(R.id.actionbar_finish).setOnClickListener(new CropDoneListener(this, cropView));
		findViewById(R.id.undoButton).setOnClickListener(new UndoClickListener(this, cropView));
		findViewById(R.id.redoButton).setOnClickListener(new RedoClickListener(this, cropView));
		findViewById(R.id.actionbar_cancel).setOnClickListener(new BackClickListener(this));
		// Runs after setContentView, because it looks up the buttons and uses the bottom bar found
		// above.
		layoutControls();
	}

}
