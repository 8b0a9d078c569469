/*
 * An Android photo-editing screen. It decodes an image file, named in the intent or a fallback
 * temp file, into a bitmap fitted to a square as wide as the screen, and shows it in mainImage.
 * Tools are opened from a generated toolbar: a popup menu, a text overlay, a separate drawing
 * activity, and rotate/flip. The static AppState.workingBitmap carries the edit in progress
 * between tool steps, results from other activities and resetToolUi, which commits or discards it
 * and restores the main toolbar. onCreate must take the screen size and run bindViews before
 * loadSourceImage and setupToolButtons, because both use the bound views and the stored width.
 */
package drarinor.escrow.editorpack;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import drarinor.drawactivity.DrawActivity;

import adapter.PopupMenuAdapter;
import drawing.DrawingView;
import text.TextOverlayView;
import common.AppState;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The activity is its own listener for the orientation icons, gesture overlay, seek bars and two
 * touch panels, all registered in bindViews; the seek bar callbacks do nothing.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class CopyOfImageEditorActivity extends Activity implements
		View.OnClickListener, GestureOverlayView.OnGesturePerformedListener,
		SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

	// Request code of the drawing screen
	private static int REQUEST_DRAW = 147;
	/**
	 * Along with REQUEST_DRAW and REQUEST_CAMERA, onActivityResult accepts this code; any of them
	 * with RESULT_OK reloads AppState.workingBitmap into mainImage.
	 */
	private static int REQUEST_TEXT = 143;
	private static int REQUEST_PICK = 2015;
	// Layout captured as the edited image
	static FrameLayout canvasLayout;
	// File holding the image being edited
	public static File tempFile;

	// Image file path passed in the intent
	private String mediaPath;
	// URI pointing to the edited image
	Uri mediaUri;
	/**
	 * Hosts previewOverlay, which bindViews adds here hidden and resetToolUi hides again.
	 */
	FrameLayout canvasWrapper;
	// Working bitmap shown in the main image
	Bitmap currentBitmap;
	// Popup for tool options
	PopupWindow optionsPopup;
	// Bitmap containing cropped region
	Bitmap croppedBitmap;
	// Gesture view for freehand strokes
	GestureOverlayView gestureView;
	// Helper for applying blur strokes
	BlurHelper strokeRenderer;
	/**
	 * Wired in bindViews: saveButton to doneClickListener, doneButton to penClickListener.
	 */
	Button saveButton;
	Button doneButton;
	// Frame that is saved to the image file
	FrameLayout editArea;
	Button penButton;
	ImageView undoImage;
	Button flipButton;
	Button cancelButton;
	DrawingView drawingView;
	// Text overlay view
	TextOverlayView stickerView;
	// Rotate right control
	ImageView rotateRightIcon;
	// Rotate left control
	ImageView rotateLeftIcon;
	// Flip horizontal control
	ImageView flipHorizontalIcon;
	ImageView overlayImage;
	ListView optionsList;
	// Flip vertical control
	ImageView flipVerticalIcon;
	FrameLayout contentFrame;
	LinearLayout stickerListContainer;
	// Main photo display view
	ImageView mainImage;
	LinearLayout stampContainer;
	LinearLayout filterBar;
	LinearLayout orientationBar;
	// Container for text editing tools
	LinearLayout textBar;
	LinearLayout fontContainer;
	// Toolbar holding main tool buttons
	LinearLayout toolbar;
	LinearLayout bottomBar;
	// Container for tool icons
	LinearLayout toolContainer;
	// Panel showing the flip animation
	FrameLayout flipPanel;
	FrameLayout overlayPanel;
	ImageView previewImage;
	// Touch handling panel for moving/zooming
	FrameLayout touchPanel;
	// Input field for entering text
	EditText textInput;
	LinearLayout textContainer;
	// Crop overlay
	CropImageView cropView;
	FrameLayout textPanel;
	LinearLayout shapeContainer;
	// Holds the text overlay or drawing view
	LinearLayout textOverlay;
	LinearLayout sizeContainer;
	LinearLayout colorContainer;
	LinearLayout brushContainer;
	/**
	 * Finger spacing recorded when the second finger lands; later spacings are divided by it to
	 * get the pinch scale.
	 */
	private float initialDistance = 1.0F;
	LinearLayout opacityContainer;
	// Panel showing the rotation animation
	FrameLayout rotatePanel;
	DrawingView previewOverlay;
	public int REQUEST_CAMERA = 777;
	// Temporary values used to swap scale factors during flip animations
	float tempFlipScale;
	float tempFlipScaleY;
	int screenHeight;
	int screenWidth;
	// Background colour passed in the intent
	int backColor;
	Animation loadedAnimation;
	/**
	 * 99 means no tool is open, so resetToolUi cancels and finishes the activity; otherwise
	 * onClick stores the clicked tool's index here.
	 */
	int pendingAction = 99;
	int rotationMode = 0;
	ImageView rotateImage;
	ImageView flipImage;
	TextView titleView;
	boolean hasPendingEdit = false;
	// Image rotation
	float rotateAngle;
	float rotateStartAngle;
	Boolean hasChanges = false;
	/**
	 * Set when the orientation tool opens and cleared by any rotate or flip; while set, the next
	 * flip reloads the flip panel and resets its scale pairs.
	 */
	boolean isOrientationActive = false;
	// Flag for flipped state
	boolean isFlipped = false;
	/**
	 * When true, onTouch hands every event to ZoomHandler instead of its own pan and zoom logic.
	 */
	boolean useZoomHelper = false;
	Button backButton;
	boolean isSaving = false;
	/**
	 * Each listener is built with this activity and attached to a button in bindViews; the
	 * pairings there decide which button runs which listener.
	 */
	View.OnClickListener toolClickListener = new FilterClickListener(this);
	View.OnClickListener colorClickListener = new ThumbnailClickListener(this);
	View.OnClickListener backClickListener = new SaveClickListener(this);
	View.OnClickListener cancelClickListener = new ColorPickerOpenListener(this);
	View.OnClickListener penClickListener = new TextOverlayClickListener(this);
	View.OnClickListener undoClickListener = new TextConfirmClickListener(this);
	View.OnClickListener textClickListener = new TextEditOpenClickListener(this);
	View.OnClickListener eraseClickListener = new ToolsOpenClickListener(this);
	View.OnClickListener doneClickListener = new DoneClickListener(this);

	public final float initialRotation = 0;
	public final float[] matrixValues = null;
	ProgressDialog progressDialog = null;
	/**
	 * Receives row clicks from the list inside the popup built by showToolPopup.
	 */
	AdapterView.OnItemClickListener itemClickListener = new CopyMenuItemClickListener(this);
	/**
	 * onClick matches the clicked view by identity against these lists, so a view's position in
	 * its list is the option index it selects.
	 */
	ArrayList<LinearLayout> lineLayouts = new ArrayList<LinearLayout>();
	ArrayList<ImageView> toolIcons = new ArrayList<ImageView>();
	ArrayList<ImageView> stickerIcons = new ArrayList<ImageView>();
	ArrayList<ImageView> stampIcons = new ArrayList<ImageView>();
	ArrayList<ImageView> filterIcons = new ArrayList<ImageView>();
	// touchState: 5 = idle, 6 = dragging, 7 = zooming
	int touchState = 6;
	/**
	 * Coordinates of the two fingers at pointer down, stored as x0, x1, y0, y1; cleared when a
	 * touch starts or ends.
	 */
	float[] touchPoints = null;
	/**
	 * zoomMatrix is what previewImage shows; savedMatrix is its copy at the start of a touch, so
	 * each move applies the total offset or scale from that start instead of piling up per-event
	 * changes.
	 */
	Matrix savedMatrix = new Matrix(), zoomMatrix = new Matrix(), tempMatrix = new Matrix();
	/**
	 * brushLayouts is filled by setupColorButtons; in onClick its entries set the crop view's
	 * aspect ratio.
	 */
	ArrayList<LinearLayout> brushLayouts = new ArrayList<LinearLayout>();
	ArrayList<LinearLayout> sizeLayouts = new ArrayList<LinearLayout>();
	ArrayList<LinearLayout> colorLayouts = new ArrayList<LinearLayout>();
	ArrayList<LinearLayout> strokeLayouts = new ArrayList<LinearLayout>();
	ArrayList<LinearLayout> widthLayouts = new ArrayList<LinearLayout>();
	/**
	 * Position of the first finger at ACTION_DOWN; drag offsets are measured from here.
	 */
	PointF lastPoint = new PointF();
	ImageLoader imageLoader;
	Matrix drawMatrix = new Matrix();
	BitmapSource bitmapSource;
	ImageTransforms orientationTool;
	/**
	 * Pinch centre, fixed when the second finger lands so scaling pivots on that point for the
	 * whole pinch.
	 */
	PointF midPoint = new PointF();
	/**
	 * True while the orientation tool's rotate and flip panels are in use; resetToolUi hides them
	 * and resets their animations when it is set.
	 */
	boolean isAnimating = false;
	boolean isZoomMode = false;
	boolean hasCropResult = false;

	/**
	 * Euclidean distance between pointers 0 and 1, so the event must hold at least two pointers;
	 * fingers at (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		// Sums both coordinates and halves them: fingers at (100,200) and (300,400) give
		// (200,300).
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Displays popup menu with tool options anchored to the calling view.
	 * 
	 * @param anchor
	 *            View used as anchor for popup positioning
	 */
	private void showToolPopup(View anchor) {
		// Labels here and icons in the adapter below are paired by position, so both must keep the
		// same order.
		ArrayList<String> listN = new ArrayList<String>();

		listN.add("Crop ");
		listN.add("Free Hand");
		listN.add("Draw ");

		String[] list_string = new String[listN.size()];
		listN.toArray(list_string);

		optionsPopup = new PopupWindow(this);

		// The background drawable is decoded from resources each time the popup is built.
		Drawable d = new BitmapDrawable(BitmapFactory.decodeResource(
				getResources(), R.drawable.effect_bg_pieces));
		optionsPopup.setBackgroundDrawable(d);

		LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		linearLayout.setPadding(5, 5, 5, 30);

		ListView listview1 = new ListView(getApplicationContext());
		listview1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		listview1.setOnItemClickListener(itemClickListener);

		PopupMenuAdapter ada1 = new PopupMenuAdapter(CopyOfImageEditorActivity.this,
				list_string, new int[] { R.drawable.effect_edit_crop,
						R.drawable.effect_edit_cut, R.drawable.effect_edit_blur });
		listview1.setAdapter(ada1);
		linearLayout.addView(listview1);

		// Focus lets the list inside the popup receive input while it is shown.
		optionsPopup.setFocusable(true);
		// Width starts at 220 px and depends on screen height: above 1000 it becomes 270, below
		// 490 it becomes 150, so an 800 px tall screen keeps 220.
		optionsPopup.setWidth(220);

		if (screenHeight > 1000) {
			optionsPopup.setWidth(270);
		} else if (screenHeight < 490) {
			optionsPopup.setWidth(150);
		}

		optionsPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		optionsPopup.setContentView(linearLayout);

		// Drops the popup below the anchor, shifted 5 px right and 15 px down.
		optionsPopup.showAsDropDown(anchor, 5, 15);

	}

	/**
	 * Loads a bitmap from the specified file path and scales it to fit within
	 * a square as wide as the screen.
	 * 
	 * @param pathName
	 *            full path of the image file
	 * @return scaled bitmap or null when decoding fails
	 */
	private Bitmap decodeSampledBitmap(String pathName) {
		Bitmap scaledBitmap = null;
		try {
			InputStream fileStream = new FileInputStream(pathName);

			BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
			// This first pass reads only the image size without allocating pixels.
			decodeOpts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(fileStream, null, decodeOpts);
			// The size pass consumes the stream, so it is closed and a fresh one opened for the
			// real decode.
			fileStream.close();

			int imgWidth = decodeOpts.outWidth;
			int imgHeight = decodeOpts.outHeight;

			fileStream = new FileInputStream(pathName);
			decodeOpts = new BitmapFactory.Options();
			// Subsample by the larger ratio of image size to screen width.
			decodeOpts.inSampleSize = Math.max(imgWidth
					/ AppState.screenWidth,
			 imgHeight /
			AppState.screenWidth);

			// Example with screen width 1080: a 4000x3000 image gives max(3, 2) = 3; BitmapFactory
			// rounds sample sizes down to a power of two, so it decodes at 2000x1500. Values of 1
			// or less, as for images narrower than the screen, decode at full size.
			Bitmap srcBitmap = BitmapFactory.decodeStream(fileStream,
					null, decodeOpts);
			fileStream.close();

			// Setup the matrix to fit the bitmap into the square
			Matrix matrix = new Matrix();
			// ScaleToFit.CENTER picks one uniform scale that fits the whole bitmap inside the
			// screenWidth square, so scaleX equals scaleY: 2000x1500 into 1080 gives 0.54 and a
			// 1080x810 result.
			RectF bmpRect = new RectF(0, 0, srcBitmap.getWidth(),
					srcBitmap.getHeight());
			RectF surfaceRect = new RectF(0, 0, AppState.screenWidth,
					AppState.screenWidth);
			matrix.setRectToRect(bmpRect, surfaceRect,
					Matrix.ScaleToFit.CENTER);

			// Now get scaling values
			float[] matrixValues = new float[9];
			matrix.getValues(matrixValues);
			float scaleX = matrixValues[0];
			float scaleY = matrixValues[4];

			// Return the bitmap with the calculated scale factor.
			scaledBitmap = Bitmap.createScaledBitmap(srcBitmap,
					(int) (srcBitmap.getWidth() * scaleX),
					(int) (srcBitmap.getHeight() * scaleY), true);

		} catch (Exception e) {
			// Any failure, including a null decode that makes getWidth throw, ends here and the
			// caller receives null.
			return null;
		}
		return scaledBitmap;
	}

	/**
	 * Works on the static canvasLayout set by bindViews, so it is valid only after onCreate. The
	 * cache bitmap is copied with createBitmap because destroyDrawingCache releases the original.
	 */
	public static Bitmap captureCanvas() {
		canvasLayout.postInvalidate();

		canvasLayout.setDrawingCacheEnabled(true);

		canvasLayout.buildDrawingCache();
		Bitmap bmp = Bitmap.createBitmap(canvasLayout.getDrawingCache());
		canvasLayout.destroyDrawingCache();
		return bmp;
	}

	/**
	 * Binds UI components from the layout to corresponding fields.
	 */
	private void bindViews() {

		// editArea and the rotate and flip panels are sized to a centred screenWidth square,
		// matching the square decodeSampledBitmap scales into; screenWidth must already be set.
		mainImage = (ImageView) findViewById(R.id.mainImage);
		canvasLayout = (FrameLayout) findViewById(R.id.canvasLayout);
		canvasWrapper = (FrameLayout) findViewById(R.id.canvasWrapper);
		editArea = (FrameLayout) findViewById(R.id.canvasSurface);
		editArea.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,
				screenWidth, Gravity.CENTER));

		// A DrawingView created in code rather than from the layout, kept invisible until a tool
		// shows it.
		previewOverlay = new DrawingView(this);
		previewOverlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
		canvasWrapper.addView(previewOverlay);
		previewOverlay.setVisibility(View.INVISIBLE);

		rotateImage = (ImageView) findViewById(R.id.rotateImage);
		rotatePanel = (FrameLayout) findViewById(R.id.rotatePanel);
		flipImage = (ImageView) findViewById(R.id.flipImage);
		flipPanel = (FrameLayout) findViewById(R.id.flipPanel);
		rotatePanel.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,
				screenWidth, Gravity.CENTER));
		flipPanel.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,
				screenWidth, Gravity.CENTER));

		titleView = (TextView) findViewById(R.id.txtTitle1);
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(backClickListener);
		toolbar = (LinearLayout) findViewById(R.id.toolbar);
		toolContainer = (LinearLayout) findViewById(R.id.toolScroll);
		filterBar = (LinearLayout) findViewById(R.id.filterBar);

		stampContainer = (LinearLayout) findViewById(R.id.stampContainer);
		gestureView = (GestureOverlayView) findViewById(R.id.gestures_overlay);
		// Completed gestures on the overlay reach onGesturePerformed.
		gestureView.addOnGesturePerformedListener(this);

		orientationBar = (LinearLayout) findViewById(R.id.orientationToolbar);

		rotateLeftIcon = (ImageView) findViewById(R.id.rotateLeftButton);
		rotateRightIcon = (ImageView) findViewById(R.id.rotateRightButton);
		flipHorizontalIcon = (ImageView) findViewById(R.id.flipHorizontalButton);
		flipVerticalIcon = (ImageView) findViewById(R.id.flipVerticalButton);

		// The four orientation icons go to onClick, which tells them apart by view id in its final
		// switch.
		rotateLeftIcon.setOnClickListener(this);
		rotateRightIcon.setOnClickListener(this);
		flipHorizontalIcon.setOnClickListener(this);
		flipVerticalIcon.setOnClickListener(this);

		textBar = (LinearLayout) findViewById(R.id.textToolbar);

		textInput = (EditText) findViewById(R.id.inputText);
		saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(doneClickListener);

		flipButton = (Button) findViewById(R.id.flipButton);
		flipButton.setOnClickListener(textClickListener);
		doneButton = (Button) findViewById(R.id.doneButton);
		doneButton.setOnClickListener(penClickListener);
		undoImage = (ImageView) findViewById(R.id.undoImageButton);
		undoImage.setOnClickListener(undoClickListener);
		penButton = (Button) findViewById(R.id.penButton);
		penButton.setOnClickListener(eraseClickListener);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(cancelClickListener);


		bottomBar = (LinearLayout) findViewById(R.id.bottomToolbar);
		fontContainer = (LinearLayout) findViewById(R.id.fontToolbar);
		overlayPanel = (FrameLayout) findViewById(R.id.fontPanel);
		optionsList = (ListView) findViewById(R.id.fontListView);
		optionsList.setOnItemClickListener(new TypefaceItemClickListener(this));
		previewImage = (ImageView) findViewById(R.id.previewImage);
		touchPanel = (FrameLayout) findViewById(R.id.touchLayout);
		// touchPanel and overlayImage below both report to onTouch.
		touchPanel.setOnTouchListener(this);
		textContainer = (LinearLayout) findViewById(R.id.enableToolbar);
		stickerListContainer = (LinearLayout) findViewById(R.id.borderList);
		cropView = (CropImageView) findViewById(R.id.Cropper);
		textPanel = (FrameLayout) findViewById(R.id.schemePanel);
		shapeContainer = (LinearLayout) findViewById(R.id.shapeContainer);
		textOverlay = (LinearLayout) findViewById(R.id.textOverlay);
		sizeContainer = (LinearLayout) findViewById(R.id.sizeContainer);
		colorContainer = (LinearLayout) findViewById(R.id.colorContainer);
		brushContainer = (LinearLayout) findViewById(R.id.brushContainer);
		opacityContainer = (LinearLayout) findViewById(R.id.opacityContainer);
		contentFrame = (FrameLayout) findViewById(R.id.imageLayout);
		overlayImage = (ImageView) findViewById(R.id.overlayImage);
		overlayImage.setOnTouchListener(this);

	}

	/**
	 * Creates the tool icons dynamically using the factory.
	 */
	private void setupToolButtons() {
		// One toolbar item per AppState.toolNames entry; toolIcons is passed to the factory, and
		// onClick treats an icon's position in that list as its tool index.
		PanelBuilder factory = new PanelBuilder(this);

		for (int idx = 0; idx < AppState.toolNames.length; idx++) {

			LinearLayout itemView = factory.createImageItem(idx, toolIcons);

			toolContainer.addView(itemView);
		}
	}

	/**
	 * Initializes the image loader singleton using configuration and options.
	 */
	private void initImageLoader() {
		// The guard skips setup once imageLoader is set. Images are cached in memory and on disk,
		// decoded as RGB_565 (2 bytes per pixel against 4 for ARGB_8888) and faded in over 400 ms.
		if (imageLoader == null) {
			ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
					getApplicationContext());
			configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
			DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
			optionsBuilder.cacheInMemory(true);
			optionsBuilder.cacheOnDisk(true);
			optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
			optionsBuilder.displayer(new FadeInBitmapDisplayer(400));
			DisplayImageOptions displayOptions = optionsBuilder.build();
			configBuilder.defaultDisplayImageOptions(displayOptions);
			ImageLoaderConfiguration loaderConfig = configBuilder.build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(loaderConfig);
		}
	}

	/**
	 * Loads the selected/captured image into the editor.
	 */
	private void loadSourceImage() {
		// The "mpath" extra wins; without it the URI comes from tempFile, which onCreate points at
		// temp_photo.jpg in the app files directory before calling this. mediaPath, used by
		// saveEditedImage, is assigned only in this branch.
		if (getIntent().getStringExtra("mpath") != null) {
			mediaPath = getIntent().getStringExtra("mpath");
			mediaUri = Uri.parse(mediaPath);
			tempFile = new File(getIntent().getStringExtra("mpath"));
		} else {
			mediaUri = Uri.parse(tempFile.getAbsolutePath());

		}

		// Background colour from the intent, white when absent.
		backColor = getIntent().getIntExtra("backcolor", Color.WHITE);

		editArea.setBackgroundColor(backColor);

		// May be null if decoding fails, in which case mainImage is left empty and
		// AppState.workingBitmap is null.
		currentBitmap = decodeSampledBitmap(tempFile.getAbsolutePath());
		AppState.workingBitmap = currentBitmap;
		mainImage.setImageBitmap(null);
		mainImage.setImageBitmap(currentBitmap);
	}


	/**
	 * One item per AppState.fontNames entry is added to stickerListContainer and collected into
	 * brushLayouts, whose clicks onClick handles; resetToolUi case 4 clears both.
	 */
	public void setupColorButtons() {
		PanelBuilder itemFactory = new PanelBuilder(this);

		for (int j = 0; j < AppState.fontNames.length; j++) {
			LinearLayout colorItem = itemFactory.createTextItem(j, brushLayouts);
			stickerListContainer.addView(colorItem);

		}

	}

	/**
	 * Closes whichever tool pendingAction names: it hides that tool's panels, then either commits
	 * its result or shows currentBitmap again, and finally marks no tool open.
	 */
	public void resetToolUi() {

		backButton.setBackgroundResource(R.drawable.back_button);
		titleView.setText("Photo Editor");
		// For 99 (nothing open) the activity is cancelled and finished; finish() does not stop
		// this method, so the rest still runs.
		switch (pendingAction) {
		case 99:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case 1:
			toolbar.setVisibility(View.VISIBLE);
			textBar.setVisibility(View.GONE);
			overlayPanel.setVisibility(View.GONE);
			break;
		case 2:
			toolbar.setVisibility(View.VISIBLE);
			filterBar.setVisibility(View.GONE);
			stampIcons.clear();
			stampContainer.removeAllViews();
			break;

		case 3:
			toolbar.setVisibility(View.VISIBLE);
			orientationBar.setVisibility(View.GONE);
			mainImage.setVisibility(View.VISIBLE);
			break;
		case 4:
			toolbar.setVisibility(View.VISIBLE);
			textContainer.setVisibility(View.GONE);
			cropView.setVisibility(View.GONE);
			textPanel.setVisibility(View.GONE);
			brushLayouts.clear();
			stickerListContainer.removeAllViews();
			break;

		default:
			break;
		}

		// With a result flag set, the open tool's output becomes AppState.workingBitmap and
		// currentBitmap; otherwise the else branch discards it and clears savedState and both
		// change lists.
		if (hasCropResult) {

			if (isAnimating) {
				mainImage.setImageBitmap(null);
				rotateImage.setImageBitmap(null);
				flipImage.setImageBitmap(null);
				rotatePanel.setVisibility(View.GONE);
				flipPanel.setVisibility(View.GONE);
				isAnimating = false;
				// A zero-degree rotation and an identity scale, both with fill-after, put the
				// rotate image and flip panel back to normal after earlier fill-after animations
				// left them transformed.
				RotateAnimation makeRotation = new RotateAnimation(0, 0,
						Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);
				makeRotation.setDuration(300);
				makeRotation.setFillAfter(true);
				makeRotation.setFillEnabled(true);
				rotateImage.startAnimation(makeRotation);
				ScaleAnimation flipAnimation = new ScaleAnimation(1, 1, 1, 1,
						Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);

				flipAnimation.setDuration(500);
				flipAnimation.setFillAfter(true);
				flipAnimation.setFillEnabled(true);

				flipPanel.startAnimation(flipAnimation);
			}

			if (pendingAction == 4) {
				try {
					// A failing getCroppedImage is swallowed, leaving workingBitmap unchanged.
					AppState.workingBitmap = croppedBitmap = cropView.getCroppedImage();
				} catch (Exception e) {
				}
			}
			if (pendingAction == 1) {
				if (stickerView != null) {
					// Editing is finished before the snapshot so the text is in the captured
					// canvas; the overlay views are removed afterwards.
					stickerView.finishEditing();
				}
				AppState.workingBitmap = captureCanvas();
				if (stickerView != null) {
					stickerView.destroyDrawingCache();
					textOverlay.removeAllViews();
				}
				textOverlay.setVisibility(View.GONE);
			}

			else if (pendingAction == 2) {
				AppState.workingBitmap = captureCanvas();
				textOverlay.setVisibility(View.GONE);
				if (drawingView != null) {
					drawingView.destroyDrawingCache();
					textOverlay.removeAllViews();
				}
			}

			currentBitmap = null;
			currentBitmap = AppState.workingBitmap;

			hasCropResult = false;
			mainImage.setImageBitmap(currentBitmap);
			previewOverlay.setVisibility(View.INVISIBLE);
			// For these actions mainImage and currentBitmap are set again from workingBitmap.
			if (pendingAction == 2 || pendingAction == 3
					|| pendingAction == 16
					|| pendingAction == 13 || pendingAction == 14) {
				mainImage.setImageBitmap(AppState.workingBitmap);
				currentBitmap = AppState.workingBitmap;
			}

		} else {

			if (isAnimating) {
				rotateImage.setImageBitmap(null);
				flipImage.setImageBitmap(null);
				rotatePanel.setVisibility(View.GONE);
				flipPanel.setVisibility(View.GONE);
				isAnimating = false;
				RotateAnimation makeRotation = new RotateAnimation(0, 0,
						Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);
				makeRotation.setDuration(300);
				makeRotation.setFillAfter(true);
				makeRotation.setFillEnabled(true);
				rotateImage.startAnimation(makeRotation);
				ScaleAnimation flipAnimation = new ScaleAnimation(1, 1, 1, 1,
						Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);

				flipAnimation.setDuration(500);
				flipAnimation.setFillAfter(true);
				flipAnimation.setFillEnabled(true);

				flipPanel.startAnimation(flipAnimation);
				rotatePanel.setVisibility(View.GONE);

			}
			previewOverlay.setVisibility(View.INVISIBLE);
			mainImage.setImageBitmap(currentBitmap);
			AppState.workingBitmap = currentBitmap;
			AppState.savedState = null;
			AppState.historyList.clear();
			AppState.changeList.clear();
			// 13 and 14 drop the drawing or text overlay without capturing it into the image.
			if (pendingAction == 13) {
				textOverlay.setVisibility(View.GONE);
				if (drawingView != null) {
					drawingView.destroyDrawingCache();
					textOverlay.removeAllViews();
				}
			} else if (pendingAction == 14) {
				textOverlay.setVisibility(View.GONE);
				if (stickerView != null) {
					stickerView.destroyDrawingCache();
					textOverlay.removeAllViews();
				}
			}
		}
		// Resets to 99 so the next back press with no tool open finishes the activity.
		pendingAction = 99;

	}

	/**
	 * Saves the current editor canvas image to the source file.
	 */
	public void saveEditedImage() {
		// Writes editArea's drawing cache as a quality-100 JPEG over the file at mediaPath;
		// failures are only logged.
		try {
			FileOutputStream fileStream = new FileOutputStream(new File(mediaPath));
			editArea.setDrawingCacheEnabled(true);
			Bitmap drawingBitmap = editArea.getDrawingCache();
			drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					fileStream);
			fileStream.flush();
			fileStream.close();
		} catch (Exception e) {
			Log.d("main", "Error :" + e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave the editor state untouched.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

			// The other screen's result is read from the shared AppState.workingBitmap, not from
			// the result intent.
			if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_DRAW
					|| requestCode == REQUEST_PICK || requestCode == REQUEST_TEXT ) {

				backButton.setBackgroundResource(R.drawable.back_button);
				currentBitmap = AppState.workingBitmap;
				mainImage.setImageBitmap(currentBitmap);
				pendingAction = 99;

			}

	}

	@Override
	public void onBackPressed() {
		// Back closes the open tool through resetToolUi and leaves the screen only when
		// pendingAction is 99.
		resetToolUi();
	}

	@Override
	public void onClick(View v) {
		// Clicks are tested in order: tool icons (which return), stamp icons, the option lists,
		// then the view id switch.
		backButton.setBackgroundResource(R.drawable.back_button);
		for (int j = 0; j < toolIcons.size(); j++) {
			if (v == toolIcons.get(j)) {
				pendingAction = j;
				switch (j) {
				// The popup and the drawing screen keep no tool open, so pendingAction goes back
				// to 99.
				case 0:
					pendingAction = 99;
					backButton.setBackgroundResource(R.drawable.back_button);
					showToolPopup(v);
					break;
				case 1:

					// Each visit builds a new TextOverlayView, removing any earlier one from
					// textOverlay first.
					titleView.setText("Edit Text");
					toolbar.setVisibility(View.GONE);
					textBar.setVisibility(View.VISIBLE);
					textOverlay.setVisibility(View.VISIBLE);
					AppState.workingBitmap = currentBitmap;

					if (stickerView != null) {
						textOverlay.removeAllViews();
						stickerView.destroyDrawingCache();
					}

					stickerView = new TextOverlayView(this);

					stickerView.setDrawingCacheEnabled(true);
					textOverlay.addView(stickerView);

					break;
				case 2:
					pendingAction = 99;
					backButton.setBackgroundResource(R.drawable.back_button);
					Intent drawIntent = new Intent(getApplicationContext(),
							DrawActivity.class);
					startActivityForResult(drawIntent, REQUEST_DRAW);

					// Zero resources turn off the transition animation; the drawing result comes
					// back through onActivityResult.
					overridePendingTransition(0, 0);
					break;
				case 3:

					// Opening the tool resets the state: rotation runs from 0 with the next right
					// turn ending at 90, and both scale pairs start at 1 and -1.
					titleView.setText("Orientation");

					toolbar.setVisibility(View.GONE);
					orientationBar.setVisibility(View.VISIBLE);
					isAnimating = true;
					orientationTool = new ImageTransforms(this);
					mainImage.setVisibility(View.GONE);
					rotatePanel.setVisibility(View.VISIBLE);

					isOrientationActive = true;
					AppState.workingBitmap = currentBitmap;
					loadedAnimation = AnimationUtils.loadAnimation(
							CopyOfImageEditorActivity.this,
							R.anim.rotate_bitmap);
					rotateAngle = 0;
					rotateStartAngle = 90;
					scaleY = 1;
					flippedScaleY = -1;
					scaleX = 1;
					flippedScaleX = -1;
					rotateImage.setImageBitmap(currentBitmap);


					AppState.workingBitmap = currentBitmap;

					break;

				default:
					break;
				}
				return;
			}
		}


				// A stamp only changes what mainImage shows; currentBitmap and
				// AppState.workingBitmap are not touched here.
				for (int j = 0; j < stampIcons.size(); j++) {
					if (v == stampIcons.get(j)) {
						mainImage.setImageBitmap(null);
						mainImage.setImageBitmap(bitmapSource.getBitmap(j));
						break;
					}


				}



		for (int i = 0; i < sizeLayouts.size(); i++) {

			if (v == sizeLayouts.get(i)) {
				sizeLayouts.get(i).setBackgroundResource(
						R.drawable.text_align_background_selected);
				// Width grows with the option index: the first gives 20, the third 60.
				AppState.strokeWidth = (i + 1) * 20;
				drawingView.setStroke(AppState.strokeWidth);
			} else {
				sizeLayouts.get(i).setBackgroundResource(
						R.drawable.transparent_button);
			}

		}

		// The clicked entry is highlighted and every other entry in the same list is reset, so one
		// stays selected.
		for (int i = 0; i < brushLayouts.size(); i++) {

			if (v == brushLayouts.get(i)) {
				ImageTransforms.setAspectRatio(i, cropView);
				brushLayouts.get(i).setBackgroundResource(
						R.drawable.text_align_background_selected);

			} else {
				brushLayouts.get(i).setBackgroundResource(
						R.drawable.transparent_button);
			}
		}



		for (int i = 0; i < widthLayouts.size(); i++) {

			if (v == widthLayouts.get(i)) {
				// Here the raw index is passed to setStroke, unlike the size list above which
				// passes (i + 1) * 20.
				drawingView.setStroke(i);

				widthLayouts.get(i).setBackgroundResource(
						R.drawable.text_align_background_selected);
			} else {
				widthLayouts.get(i).setBackgroundResource(
						R.drawable.transparent_button);
			}
		}
		for (int i = 0; i < colorLayouts.size(); i++) {

			if (v == colorLayouts.get(i)) {
				drawingView.setPaintColor(i);
				colorLayouts.get(i).setBackgroundResource(
						R.drawable.text_align_background_selected);
			} else {
				colorLayouts.get(i).setBackgroundResource(
						R.drawable.transparent_button);
			}
		}
		for (int i = 0; i < strokeLayouts.size(); i++) {

			if (v == strokeLayouts.get(i)) {

				strokeLayouts.get(i).setBackgroundResource(
						R.drawable.text_align_background_selected);
				// The same index picks the style from AppState.strokeStyles and is passed to
				// setStroke.
				AppState.strokeStyle = AppState.strokeStyles[i];
				drawingView.setStroke(i);
			} else {
				strokeLayouts.get(i).setBackgroundResource(
						R.drawable.transparent_button);
			}
		}





		switch (v.getId()) {
		//Rotate the image to left.
		case R.id.rotateLeftButton:
			isOrientationActive = false;
			// Coming back from a flip, the rotate panel is shown again with the current
			// workingBitmap and the angles restart from 0 and 90.
			if (isFlipped) {


				rotatePanel.setVisibility(View.VISIBLE);
				flipPanel.setVisibility(View.GONE);
				rotateImage.setImageBitmap(AppState.workingBitmap);
				flipImage.setImageBitmap(null);

				isFlipped = false;
				rotateAngle = 0;
				rotateStartAngle = 90;

			} 

			// Both angles drop by 90 and the animation runs from the start angle to the new angle:
			// from a fresh start it turns 0 to -90, then -90 to -180, one quarter turn each press.
			rotateAngle = (rotateAngle - 90);
			rotateStartAngle = (rotateStartAngle - 90);
			RotateAnimation makeRotation = new RotateAnimation(rotateStartAngle,
					rotateAngle, Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);
			makeRotation.setDuration(300);
			makeRotation.setFillAfter(true);
			makeRotation.setFillEnabled(true);
			rotateImage.startAnimation(makeRotation);

			AppState.workingBitmap = ImageTransforms
					.rotate(2);
			break;

			//rotate right this bitmap
		case R.id.rotateRightButton:

			isOrientationActive = false;
			if (isFlipped) {


				rotatePanel.setVisibility(View.VISIBLE);
				flipPanel.setVisibility(View.GONE);
				rotateImage.setImageBitmap(AppState.workingBitmap);
				flipImage.setImageBitmap(null);

				isFlipped = false;
				rotateAngle = 0;
				rotateStartAngle = 90;

			}

			// Built before the angles update, so it turns from rotateAngle to rotateStartAngle: 0
			// to 90 first, then 90 to 180; after a left turn to -90 it turns -90 to 0.
			RotateAnimation makeRotation1 = new RotateAnimation(rotateAngle,
					rotateStartAngle, Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);
			makeRotation1.setDuration(300);
			makeRotation1.setFillAfter(true);
			rotateAngle = rotateAngle + 90;
			rotateStartAngle = (rotateAngle + 90);
			makeRotation1.setFillEnabled(true);

			rotateImage.startAnimation(makeRotation1);

			AppState.workingBitmap = ImageTransforms.rotate(1);
			break;

			//FlipHorizontal
		case R.id.flipHorizontalButton:

			// On the first flip, or right after the orientation tool opened or a rotate, the flip
			// panel takes the current workingBitmap and both scale pairs reset.
			if (!isFlipped || isOrientationActive) {
				flipPanel.setVisibility(View.VISIBLE);
				rotatePanel.setVisibility(View.GONE);
				flipImage.setImageBitmap(AppState.workingBitmap);
				rotateImage.setImageBitmap(null);

				isOrientationActive = false;
				isFlipped = true;
				scaleX = 1;
				flippedScaleX = -1;
				scaleY = 1;
				flippedScaleY = -1;
			}

			// Each axis pair holds that axis's current scale and its opposite, so x goes 1 to -1
			// while y stays at its current value: after a vertical flip scaleY is -1 and
			// -flippedScaleY is also -1.
			ScaleAnimation flipAnimation = new ScaleAnimation(scaleX,
					flippedScaleX, scaleY, -flippedScaleY,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);

			flipAnimation.setDuration(500);
			flipAnimation.setFillAfter(true);
			flipAnimation.setFillEnabled(true);

			flipPanel.startAnimation(flipAnimation);
			flipPanel.setSaveEnabled(true);

			// Swapping the pair makes the next horizontal flip animate back from -1 to 1.
			tempFlipScale = flippedScaleX;
			flippedScaleX = scaleX;
			scaleX = tempFlipScale;

			// Horizontal flips pass 2 to flip and vertical flips pass 1.
			AppState.workingBitmap = orientationTool.flip(2);

			break;

			//FlipVertical this bitmap!!
		case R.id.flipVerticalButton:

			if (!isFlipped || isOrientationActive) {

				flipPanel.setVisibility(View.VISIBLE);
				rotatePanel.setVisibility(View.GONE);
				flipImage.setImageBitmap(AppState.workingBitmap);
				rotateImage.setImageBitmap(null);
				isOrientationActive = false;
				isFlipped = true;
				scaleX = 1;
				flippedScaleX = -1;
				scaleY = 1;
				flippedScaleY = -1;

			}
			ScaleAnimation flipAnimation1;
			// Mirrors the horizontal case: x holds its current value through -flippedScaleX while
			// y goes from scaleY to flippedScaleY, then the y pair swaps.
			flipAnimation1 = new ScaleAnimation(scaleX, -flippedScaleX, scaleY,
					flippedScaleY, Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);

			flipAnimation1.setDuration(500);
			flipAnimation1.setFillAfter(true);
			flipAnimation1.setFillEnabled(true);
			flipPanel.startAnimation(flipAnimation1);
			flipPanel.setSaveEnabled(true);

			tempFlipScaleY = flippedScaleY;
			flippedScaleY = scaleY;
			scaleY = tempFlipScaleY;
			AppState.workingBitmap = orientationTool.flip(1);


			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_editor);

		// Keeps the display on while the editor is showing.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();


		display.getMetrics(outMetrics);
		// Stored both here and in AppState; bindViews reads screenWidth and decodeSampledBitmap
		// reads AppState.screenWidth, so this must come before them.
		screenWidth = AppState.screenWidth = outMetrics.widthPixels;
		screenHeight = AppState.screenHeight = outMetrics.heightPixels;
		// initializing the resources
		bindViews();
		titleView.setText("Photo Editor");
		initImageLoader();

		// Set before loadSourceImage, which falls back to this file when no "mpath" extra is
		// given.
		tempFile = new File(getFilesDir(), "temp_photo.jpg");

		loadSourceImage();
		setupToolButtons();
		findViewById(R.id.Icon).setOnClickListener(new BackPressedListener(this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only asks the runtime to collect garbage; it does not release anything itself.
		System.gc();

	}

	/**
	 * Applies the blur helper along each stroke of a performed gesture and
	 * shows the result in the main image.
	 */
	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {

		// Each stroke snapshots the canvas into AppState.workingBitmap, copies it into an
		// ARGB_4444 bitmap, draws a blurred patch at every stroke point and shows the result in
		// mainImage.
		RectF bounds = new RectF();
		GestureStroke stroke = null;

		for (Iterator<GestureStroke> i = gesture.getStrokes().iterator(); i
				.hasNext();) {
			stroke = i.next();
			AppState.workingBitmap = captureCanvas();
			Bitmap data5 = Bitmap.createBitmap(AppState.workingBitmap.getWidth(),
					AppState.workingBitmap.getHeight(), Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(data5);

			canvas.drawBitmap(AppState.workingBitmap, 0, 0, null);

			// Points are stored flat as x, y pairs, hence the step of 2.
			float[] dataC = stroke.points;

			for (int j = 0; j < dataC.length; j += 2) {
				float x = dataC[j];
				float y = dataC[j + 1];

				// A 2x2 box at the point: (50,80) gives the rectangle 50,80 to 52,82.
				bounds.set(x, y, x + 2, y + 2);

				// Each point also adds a blank TextView to canvasLayout at that spot, so those
				// views stay in the layout for later captures.
				TextView finalText = new TextView(getApplicationContext());
				FrameLayout.LayoutParams finalParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.TOP);
				finalParams.setMargins((int) bounds.left, (int) bounds.top, 0,
						0);
				finalText.setText("  ");

				canvasLayout.addView(finalText, finalParams);

				canvas.drawBitmap(strokeRenderer.blurRegion(bounds, 2), bounds.left, bounds.top, null);
			}

			mainImage.setImageBitmap(data5);
			// strokeRenderer is replaced with a fresh BlurHelper after each stroke.
			strokeRenderer = new BlurHelper(getApplicationContext());
		}
	}


	/**
	 * Seek bar changes are ignored, as are the two tracking callbacks below.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Per-axis pairs used by the flip animations: the current scale and its opposite, swapped
	 * after each flip of that axis.
	 */
	float scaleX = 1;
	float flippedScaleX = -1;
	float scaleY = 1;
	float flippedScaleY = -1;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true, consuming the event, in either zoom mode; when neither mode is on it
		// returns false so the event passes on.
		if (useZoomHelper) {

			previewImage.setVisibility(View.VISIBLE);

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				ZoomHandler.onTouchDown(v, event);
				break;
			case MotionEvent.ACTION_UP:
				ZoomHandler.onTouchUp(v, event);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				ZoomHandler.onPointerUp(v, event);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				ZoomHandler.onPointerDown(v, event);
				break;
			case MotionEvent.ACTION_MOVE:
				ZoomHandler.onTouchMove(v, event);
				break;
			}
			// ZoomHandler keeps its own matrix, which is copied to the preview after each event.
			previewImage.setImageMatrix(ZoomHandler.matrix);

		} else if (isZoomMode) {
			previewImage.setVisibility(View.VISIBLE);
			final int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// A new touch starts from the current matrix and enters drag state 6.
				savedMatrix.set(zoomMatrix);
				lastPoint.set(event.getX(), event.getY());
				touchState = 6;

				touchPoints = null;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// The second finger fixes the base spacing and pivot and switches to zoom state 7.
				initialDistance = spacing(event);
				savedMatrix.set(zoomMatrix);
				midPoint(midPoint, event);
				touchState = 7;

				touchPoints = new float[4];
				touchPoints[0] = event.getX(0);
				touchPoints[1] = event.getX(1);
				touchPoints[2] = event.getY(0);
				touchPoints[3] = event.getY(1);
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchState == 6) {
					zoomMatrix.set(savedMatrix);
					// Resets to the start copy and translates by the total offset: down at
					// (100,100) and now at (130,90) gives (30,-10).
					zoomMatrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);

				} else if (touchState == 7) {

					if (event.getPointerCount() == 2) {
						float newDist = spacing(event);
						zoomMatrix.set(savedMatrix);
						// Spacings of 10 px or less are skipped so nearly touching fingers do not
						// cause huge jumps; 200 px at start and 300 px now scale by 1.5 about the
						// pinch centre.
						if (newDist > 10f) {
							float scale = newDist / initialDistance;
							zoomMatrix.postScale(scale, scale, midPoint.x,
									midPoint.y);
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:

				// State 5 makes later moves do nothing until the next ACTION_DOWN.
				touchState = 5;

				touchPoints = null;
				break;
			case MotionEvent.ACTION_POINTER_UP:

				// Lifting either finger ends the pinch; the finger still down does not resume
				// dragging.
				touchState = 5;

				touchPoints = null;
				break;
			}
			// Applied after every event, including ones that left the matrix unchanged.
			previewImage.setImageMatrix(zoomMatrix);
		} else
			return false;

		return true;
	}

}
