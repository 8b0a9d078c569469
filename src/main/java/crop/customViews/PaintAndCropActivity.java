/*
 * Lets the user paint over a rendered image with a brush or eraser, then keeps only the painted
 * pixels, trimmed to their bounding box. onCreate renders the image, stores its size in static
 * fields, and overlays a PaintView of that size on an ImageView showing it. The buttons route to
 * this class's onClick, and the seek bars route to the size listeners. On finish, the paint view's
 * strokes serve both as a mask and as the source of cropRect. The view's drawing cache is
 * composited with the image and trimmed, then stored as the shared working bitmap.
 */
package crop.customViews;

import drarinor.jamsco.ImageEditorActivity;
import drarinor.jamsco.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import common.AppState;

@TargetApi(11)
public class PaintAndCropActivity extends Activity implements View.OnClickListener {

	PaintView paintView;
	Button eraserButton, brushButton;
	/**
	 * Mode codes passed to PaintView.setMode, which treats 0 as brush and any other value as
	 * eraser.
	 */
	int brushMode = 0, eraserMode = 1;
	LinearLayout bottomBar;
	public LinearLayout centerBar;
	SeekBar brushSeekBar, eraserSeekBar;
	int brushSize, eraserSize;
	Bitmap bitmap;

	/**
	 * Filled by PaintView.applyCropBounds and read when finishing; being static, it is shared by
	 * every instance.
	 */
	static public RectF cropRect = new RectF();
	/**
	 * Set in onCreate before the PaintView is built, because that view copies them into its canvas
	 * size fields at construction.
	 */
	static public int bitmapWidth, bitmapHeight;

	int mode = brushMode;

	SeekBar.OnSeekBarChangeListener brushListener = new BrushSizeListener(this);
	SeekBar.OnSeekBarChangeListener eraserListener = new EraserSizeListener(this);

	int screenWidth = AppState.screenWidth;

	View.OnClickListener clickListener = new PaintClickListener(this);

	int screenHeight = AppState.screenHeight;

	/**
	 * Same 1080x1920 reference scaling as the free-crop screen, applied to the cancel and finish
	 * buttons and the bottom bar.
	 */
	public void layoutControls() {

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				(int) (getResources().getDisplayMetrics().widthPixels * 150 / 1080),
				(int) (getResources().getDisplayMetrics().heightPixels * 150 / 1920));
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		findViewById(R.id.cancelButton).setLayoutParams(param);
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
	public void onClick(View view) {

		RectF cRect;

		int viewId = view.getId();
		switch (viewId) {
		case R.id.cancelButton:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.actionbar_finish:

			// Must run before cropRect is read, since it fills that rect from the strokes still
			// drawn.
			paintView.applyCropBounds();

			Bitmap paintedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas pCanvas = new Canvas(paintedBitmap);

			paintView.setDrawingCacheEnabled(true);
			Paint pPaint = new Paint();

			// The view's strokes become the destination that the SRC_IN draw below masks against.
			pCanvas.drawBitmap(paintView.getDrawingCache(), 0, 0, pPaint);

			// keep only the source pixels that lie under the painted area
			pPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			pCanvas.drawBitmap(bitmap, 0, 0, pPaint);

			cRect = cropRect;

			int x = (int) cRect.left;
			int y = (int) cRect.top;
			int width = (int) (cRect.right - cRect.left);
			int height = (int) (cRect.bottom - cRect.top);

			// Negative left or top is raised to 0, and the box is trimmed to the image size. For
			// example, left -10 with width 300 on a 250-wide image gives x 0, and since 300 is not
			// below 250, width becomes 250.
			y = y > 0 ? y : 0;
			x = x > 0 ? x : 0;
			width = x + width < bitmapWidth ? width : bitmapWidth - x;
			height = y + height < bitmapHeight ? height : bitmapHeight - y;

			// When the box cannot be cut, for example zero width because nothing was painted, the
			// working bitmap keeps its previous value and RESULT_OK is still set.
			try {
				AppState.workingBitmap = Bitmap.createBitmap(paintedBitmap, x, y, width, height);
			} catch (Exception e) {

			}

			setResult(RESULT_OK);
			finish();

			break;
		case R.id.eraseButton:
			// Only the button for the tool that is not active stays visible.
			brushButton.setVisibility(View.VISIBLE);
			eraserButton.setVisibility(View.GONE);
			mode = eraserMode;
			paintView.setMode(mode);
			break;
		case R.id.brushButton:
			brushButton.setVisibility(View.GONE);
			eraserButton.setVisibility(View.VISIBLE);
			mode = brushMode;
			paintView.setMode(mode);
			break;
		case R.id.undoButton:
			paintView.undo();

			break;
		case R.id.redoButton:
			paintView.redo();

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_paint_and_crop);

		BitmapFactory.Options imageOptions = new BitmapFactory.Options();
		imageOptions.inJustDecodeBounds = true;

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.Canvas);
		bitmap = ImageEditorActivity.renderDrawing();
		bitmapWidth = bitmap.getWidth();
		// These statics must hold the image size before the PaintView below is constructed.
		bitmapHeight = bitmap.getHeight();

		paintView = new PaintView(this);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
		
		paintView.setLayoutParams(params);

		ImageView paintImage = (ImageView) findViewById(R.id.paintBackgroundImage);
		paintImage.setImageBitmap(bitmap);

		layout.addView(paintView);

		findViewById(R.id.cancelButton).setOnClickListener(this);
		findViewById(R.id.actionbar_finish).setOnClickListener(this);

		eraserButton = (Button) findViewById(R.id.eraseButton);
		eraserButton.setOnClickListener(this);
		brushButton = (Button) findViewById(R.id.brushButton);
		bottomBar = (LinearLayout) findViewById(R.id.adjustBottomLayout);
		brushButton.setOnClickListener(this);

		centerBar = (LinearLayout) findViewById(R.id.centerbar);
		centerBar.setGravity(Gravity.CENTER);
		new LooperTask().execute();

		brushSeekBar = (SeekBar) findViewById(R.id.brushSeekBar);
		eraserSeekBar = (SeekBar) findViewById(R.id.eraserSeekBar);
		brushSeekBar.setOnSeekBarChangeListener(brushListener);
		eraserSeekBar.setOnSeekBarChangeListener(eraserListener);
		// If the progress changes, onProgressChanged updates the activity's size fields; the paint
		// view keeps its own sizes until a drag ends.
		brushSeekBar.setProgress(10);
		eraserSeekBar.setProgress(10);

		Button redoButton = (Button) findViewById(R.id.redoButton);
		findViewById(R.id.undoButton).setOnClickListener(this);
		redoButton.setOnClickListener(this);

		layoutControls();
	}

	/**
	 * Prepares a Looper on its worker thread if none exists, then posts a LooperTaskRunnable built
	 * with this task to the UI thread.
	 */
	class LooperTask extends AsyncTask<Void, Void, Void> {

		int pendingCount = 0;

		private LooperTask() {
		}

		@Override
		public Void doInBackground(Void... params) {
			if (Looper.myLooper() == null)
				Looper.prepare();

			runOnUiThread(new LooperTaskRunnable(this));

			return null;

		}
	}

}
