/*
 * Loads a photo named by the launch intent into a square frame and lets the user edit it with
 * in-place tools (text overlay, rotate and flip), a popup menu and a separate drawing activity.
 * The image being edited is shared through AppState.workingBitmap: tools write to it, and
 * resetToolUi and onActivityResult copy it back into currentBitmap and mainImage. pendingMode
 * records which tool is open, with 99 meaning none, and resetToolUi keeps or discards that tool's
 * work before setting pendingMode back to 99. Touches on the helper views pan and pinch-zoom a
 * preview image, and gestures on the overlay blur small regions along each stroke. renderDrawing
 * captures the static canvasLayout as a bitmap with its transparent edges trimmed; this is used to
 * commit text or drawings and when saving to outputPath.
 */
package drarinor.jamsco;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

import drarinor.drawactivity.DrawActivity;
import drarinor.escrow.editorpack.BitmapSource;
import drarinor.escrow.editorpack.BlurHelper;
import drarinor.escrow.editorpack.ImageTransforms;
import drarinor.escrow.editorpack.PanelBuilder;
import drarinor.escrow.editorpack.TouchZoomHelper;

import adapter.PopupMenuAdapter;
import common.AppState;
import text.TextOverlayView;
import drawing.DrawingView;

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
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The activity listens for clicks, gestures, seek bar changes and touches itself. onClick serves
 * the tool strip and the orientation buttons, onGesturePerformed serves the gesture overlay and
 * onTouch serves the two touch helper views. The seek bar callbacks are empty.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ImageEditorActivity extends Activity implements View.OnClickListener,
        GestureOverlayView.OnGesturePerformedListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    ProgressDialog progressDialog = null;
    /**
     * Request codes for child activities. DrawActivity is started with drawRequestCode.
     * onActivityResult treats RESULT_OK for any of these codes, or for drawRequestId, in the same
     * way.
     */
    private static int drawRequestCode = 147;
    private static int textRequestCode = 143;
    public int drawRequestId = 777;
    private static int cropRequestCode = 2015;
    /**
     * Static, so it outlives this instance. onCreate points it at temp_photo.jpg in the app files
     * directory. loadImageFromIntent replaces it with the "mpath" file when that extra is present.
     */
    public static File tempPhotoFile;
    Animation slideAnimation;

    /**
     * Static because the static renderDrawing writes it and reads canvasLayout. bindViews sets
     * canvasLayout on every creation, so the static reference always follows the most recently
     * bound activity.
     */
    static Bitmap drawingBitmap;
    static FrameLayout canvasLayout;
    Bitmap currentBitmap;
    /**
     * Tool state used by resetToolUi. 99 means no tool is open, so back finishes the activity.
     * Values 1 to 4 come from the index of the tapped tool button in onClick. resetToolUi also
     * tests for 13, 14 and 16.
     */
    int pendingMode = 99;
    /**
     * Read from the "backcolor" extra. The default of -1 is 0xFFFFFFFF as an ARGB int, which is
     * opaque white.
     */
    int backColor;
    /**
     * Last result of getScaledBitmap, which sizes currentBitmap to fit canvasLayout.
     */
    Bitmap scaledBitmap;
    Bitmap croppedBitmap;

    ImageLoader imageLoaderInstance;

    /**
     * Set in onCreate together with AppState.screenWidth. It sets the side of the square image,
     * rotate and flip frames, and the size of the blank bitmap in renderDrawing.
     */
    static int screenWidth;
    /**
     * Taken from the "imguri" and "output" extras in onCreate. saveDrawingToFile writes its JPEG
     * to outputPath.
     */
    String imageUriString = "";
    String outputPath = "";
    ImageTransforms orientationController;
    BlurHelper brushHelper;
    BitmapSource overlayHelper;
    ImageView rotateLeftButton, rotateRightButton, flipHorizontal,
            flipVerticalButton, textToolButton, cropToolButton,
            brushToolButton, filterToolButton, stickerToolButton,
            zoomToolButton;

    LinearLayout backLayout;

    FrameLayout rotatePanel;
    FrameLayout flipPanel;

    FrameLayout cropFrame;
    FrameLayout previewFrame;

    LinearLayout drawLayout;
    LinearLayout stickerLayout;
    LinearLayout overlayContainer;
    LinearLayout toolbarContainer;
    LinearLayout textToolLayout;
    LinearLayout strokeLayout;

    LinearLayout colorLayout;

    LinearLayout editToolLayout;

    /**
     * Set in onCreate from the display metrics. showToolPopup uses it to choose the popup width.
     */
    static int screenHeight;
    /**
     * Scratch values for swapping a pair of flip scale factors in onClick.
     */
    float flipTemp;
    float flipScaleTemp;

    Uri outputUri;
    PopupWindow toolPopup;

    Button backButton, doneButton;
    TextView titleText;

    FrameLayout imageFrame;
    FrameLayout colorFrame;
    FrameLayout freeDrawFrame;
    ImageView mainImage;
    ImageView flippedImage;
    ImageView rotatedImage;
    DrawingView previewImageView;
    TextOverlayView tv;

    LinearLayout mainToolbar;
    LinearLayout drawToolbar;
    LinearLayout orientationToolbar;
    LinearLayout toolLayoutContainer;
    LinearLayout textToolbar;
    LinearLayout singleToolLayout;
    LinearLayout topToolLayout, sideToolLayout;
    RelativeLayout bottomBar;

    FrameLayout gestureFrame;
    FrameLayout touchFrame;
    GestureOverlayView gestureOverlay;
    DrawingView drawView;
    ListView toolList;
    EditText textInput;
    CropImageView cropView;

    ImageView zoomImage;
    /**
     * End angle of the next rotate-right animation. rotationAngle holds the start angle, and the
     * two stay 90 degrees apart.
     */
    float rotationEndAngle;


    int unusedIndex = 0;

    /**
     * isOrientationMode is true from opening the orientation tool until the first rotate or flip.
     * isFlipped records whether flipPanel or rotatePanel is showing, which decides whether a
     * button press must first switch panels.
     */
    boolean editingText = false;
    Boolean hasLoaded = false;
    boolean isOrientationMode = false;
    boolean isFlipped = false;
    /**
     * Choose how onTouch handles touches. isTouchHelperActive sends events to TouchZoomHelper.
     * Otherwise isZoomEnabled uses the activity's own pan and pinch code. With neither set,
     * onTouch returns false and does not consume the event.
     */
    boolean isTouchHelperActive = false;
    boolean hasPendingSave = false;
    private boolean isPaused = false;


    /**
     * isOrientationVisible tells resetToolUi to clear and reset the rotate and flip panels.
     * hasPendingEdit chooses between keeping the open tool's result and throwing it away.
     */
    boolean isOrientationVisible = false;
    boolean isZoomEnabled = false;
    boolean hasPendingEdit = false;


    /**
     * Handles item taps in the list that showToolPopup builds.
     */
    AdapterView.OnItemClickListener cropMenuItemClickListener = new CropMenuItemClickListener(this);

    ArrayList<LinearLayout> imageToolbarItems = new ArrayList<>();
    /**
     * toolButtons is passed to PanelBuilder by populateTopTools. onClick compares the clicked view
     * against it by identity, and the matching index becomes pendingMode.
     */
    ArrayList<ImageView> toolButtons = new ArrayList<>();
    ArrayList<ImageView> imageButtons = new ArrayList<>();
    ArrayList<ImageView> stickerButtons = new ArrayList<>();
    ArrayList<ImageView> overlayButtons = new ArrayList<>();


    /**
     * Holds the coordinates of both pointers at the start of a pinch, in the order x0, x1, y0, y1.
     * It is null whenever no pinch is in progress.
     */
    float[] pointerCoords = null;
    public final float baseRotation = 0;
    public final float[] pointValues = null;
    /**
     * Each list holds the selectable items of one option group. onClick gives the tapped item the
     * selected background and resets the others in that group. populateSideTools fills
     * orientationLayouts with one item per crop ratio.
     */
    ArrayList<LinearLayout> orientationLayouts = new ArrayList<LinearLayout>();
    ArrayList<LinearLayout> strokeWidthLayouts = new ArrayList<LinearLayout>();
    ArrayList<LinearLayout> paintColorLayouts = new ArrayList<LinearLayout>();
    ArrayList<LinearLayout> strokeStyleLayouts = new ArrayList<LinearLayout>();
    ArrayList<LinearLayout> strokeColorLayouts = new ArrayList<LinearLayout>();
    /**
     * currentMatrix is the transform applied to zoomImage. savedMatrix, declared further down,
     * holds a snapshot of it taken when a drag or pinch starts.
     */
    Matrix drawMatrix = new Matrix();
    Matrix currentMatrix = new Matrix();
    Matrix tempMatrix = new Matrix();
    PointF midPoint = new PointF();
    /**
     * Gesture state for the activity's own zoom. 6 is a one-finger drag, 7 is a two-finger pinch
     * and 5 is after a finger lifts, when moves change nothing.
     */
    int touchMode = 6;
    /**
     * Finger spacing when the pinch started. Each pinch step's scale is the current spacing
     * divided by this value.
     */
    private float pinchStartDistance = 1f;
    float rotationAngle;

    /**
     * Handles touches from touchFrame and touchImage. In helper mode it forwards each action to
     * the static TouchZoomHelper and shows that helper's matrix. In zoom mode it applies its own
     * drag or pinch to currentMatrix. In both modes it makes zoomImage visible and returns true so
     * later events in the same gesture keep arriving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isTouchHelperActive) {
            zoomImage.setVisibility(View.VISIBLE);

            // ACTION_MASK removes the pointer-index bits, so a second finger going down or up
            // matches ACTION_POINTER_DOWN or ACTION_POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    TouchZoomHelper.onTouchDown(v, event);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    TouchZoomHelper.onPointerDown(v, event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    TouchZoomHelper.onPointerUp(v, event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    TouchZoomHelper.onTouchMove(v, event);
                    break;
                case MotionEvent.ACTION_UP:
                    TouchZoomHelper.onTouchUp(v, event);
                    break;
            }

            zoomImage.setImageMatrix(TouchZoomHelper.matrix);
        } else if (isZoomEnabled) {
            zoomImage.setVisibility(View.VISIBLE);

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Snapshot at finger-down. Every move then starts again from this matrix, so
                    // the translation is the total offset from the start point and does not build
                    // up across events.
                    savedMatrix.set(currentMatrix);
                    startPoint.set(event.getX(), event.getY());
                    touchMode = 6;
                    pointerCoords = null;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Starts a pinch. If the fingers start 200 px apart and later move to 300 px
                    // apart, the scale is 1.5, applied around the midpoint recorded here.
                    pinchStartDistance = spacing(event);
                    savedMatrix.set(currentMatrix);
                    setMidPoint(midPoint, event);
                    touchMode = 7;
                    pointerCoords = new float[4];
                    pointerCoords[0] = event.getX(0);
                    pointerCoords[1] = event.getX(1);
                    pointerCoords[2] = event.getY(0);
                    pointerCoords[3] = event.getY(1);
                    break;

                case MotionEvent.ACTION_UP:
                    // After the last finger lifts, mode 5 makes later moves do nothing until a new
                    // ACTION_DOWN starts a drag.
                    touchMode = 5;
                    pointerCoords = null;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one finger of a pinch also moves to mode 5, so the remaining finger
                    // does not drag until every finger lifts and touches down again.
                    touchMode = 5;
                    pointerCoords = null;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 6) {
                        // Example: down at (100, 100) and now at (130, 90) gives a translation of
                        // (30, -10) from the saved matrix.
                        currentMatrix.set(savedMatrix);
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;
                        currentMatrix.postTranslate(dx, dy);
                    } else if (touchMode == 7 && event.getPointerCount() == 2) {
                        float distance = spacing(event);
                        currentMatrix.set(savedMatrix);
                        // When the fingers are within 10 px of each other, the matrix stays at the
                        // saved snapshot and is not scaled.
                        if (distance > 10f) {
                            float scale = distance / pinchStartDistance;
                            currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                    break;
            }

            zoomImage.setImageMatrix(currentMatrix);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers. Pointers at (0, 0) and (30, 40) give 50.
     */
    private float spacing(MotionEvent motionEvent) {
        float xDiff = motionEvent.getX(0) - motionEvent.getX(1);
        float yDiff = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    // Trims fully transparent rows and columns from the edges.
    public static Bitmap cropTransparent(Bitmap bitmap) {
        // A pixel is empty only if its whole ARGB int is 0, that is, transparent black. A
        // transparent pixel with nonzero color bits counts as content. Each scan reads pixel by
        // pixel and stops at the first column or row holding content.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int leftEdge = 0;
        int rightEdge = 0;
        int topEdge = 0;
        int bottomEdge = 0;
        // each edge is kept one past its index, so that 0 still means none found

        for (int col = 0; col < width && leftEdge == 0; col++) {
            for (int row = 0; row < height; row++) {
                if (bitmap.getPixel(col, row) != 0) {
                    leftEdge = col + 1;
                    break;
                }
            }
        }

        // The right-edge scan runs from the last column inward, so it finds the rightmost column
        // with content.
        for (int col = width - 1; col >= 0 && rightEdge == 0; col--) {
            for (int row = 0; row < height; row++) {
                if (bitmap.getPixel(col, row) != 0) {
                    rightEdge = col + 1;
                    break;
                }
            }
        }

        for (int row = 0; row < height && topEdge == 0; row++) {
            for (int col = 0; col < width; col++) {
                if (bitmap.getPixel(col, row) != 0) {
                    topEdge = row + 1;
                    break;
                }
            }
        }

        for (int row = height - 1; row >= 0 && bottomEdge == 0; row--) {
            for (int col = 0; col < width; col++) {
                if (bitmap.getPixel(col, row) != 0) {
                    bottomEdge = row + 1;
                    break;
                }
            }
        }

        // If leftEdge is 0, no pixel had content, so all four edges are 0 and the input is
        // returned unchanged rather than building a zero-size bitmap.
        if (leftEdge == 0) {
            return bitmap;
        }
        // Both edges carry the same +1 offset, which cancels when the size is worked out. Content
        // in columns 3 to 7 gives leftEdge 4 and rightEdge 8, so the cut starts at x 3 with width
        // 5.
        return Bitmap.createBitmap(bitmap, leftEdge - 1, topEdge - 1, rightEdge - leftEdge + 1, bottomEdge - topEdge + 1);
    }

    /**
     * Writes the average of pointers 0 and 1 into the PointF it is given. This lets the one
     * midPoint field be reused for every pinch.
     */
    private void setMidPoint(PointF pointF, MotionEvent event) {
        float midX = (event.getX(0) + event.getX(1)) / 2;
        float midY = (event.getY(0) + event.getY(1)) / 2;
        pointF.set(midX, midY);
    }

    /**
     * Builds and shows a popup with three entries: crop, free hand and draw. Their labels and
     * icons are passed to PopupMenuAdapter as two arrays in the same order. Taps go to
     * cropMenuItemClickListener. The popup takes focus, so outside touches dismiss it.
     */
    private void showToolPopup(View anchorView) {
        ArrayList<String> menuOptions = new ArrayList<>();
        menuOptions.add("Crop ");
        menuOptions.add("Free Hand");
        menuOptions.add("Draw ");

        // The adapter takes a String array, so the list is copied into one of matching size.
        String[] options = new String[menuOptions.size()];
        menuOptions.toArray(options);

        int[] imageResources = {
                R.drawable.bottom_crop,
                R.drawable.bottom_draw,
                R.drawable.bottom_paint
        };

        toolPopup = new PopupWindow(this);
        toolPopup.setBackgroundDrawable(new BitmapDrawable(
                BitmapFactory.decodeResource(getResources(), R.drawable.menu_background)));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout container = new LinearLayout(getApplicationContext());
        container.setPadding(5, 5, 5, 30);

        ListView listView = new ListView(getApplicationContext());
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        listView.setOnItemClickListener(cropMenuItemClickListener);
        listView.setAdapter(new PopupMenuAdapter(this, options, imageResources));
        container.addView(listView);

        toolPopup.setFocusable(true);
        toolPopup.setWidth(220);

        // Widths are raw pixels: 270 when the screen is taller than 1000 px, 150 when it is
        // shorter than 490 px, and 220 otherwise.
        if (screenHeight > 1000) {
            toolPopup.setWidth(270);
        } else if (screenHeight < 490) {
            toolPopup.setWidth(150);
        }
        toolPopup.setHeight(LayoutParams.WRAP_CONTENT);
        toolPopup.setContentView(container);
        // The popup is placed at the bottom-left of the anchor's window, offset 25 px in and 130
        // px up.
        toolPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 25, 130);
    }

    // Decodes the file downsampled and scaled to fit a square of the screen width.
    private Bitmap decodeSampledBitmap(String imagePath) {
        // Returns null on any failure, such as a missing file or an image that cannot be decoded.
        // loadImageFromIntent then finishes the activity.
        Bitmap bitmap = null;
        try {
            FileInputStream inputStream = new FileInputStream(imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image dimensions and allocates no pixels. The stream
            // is then reopened because that pass has consumed it.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;

            inputStream = new FileInputStream(imagePath);
            options = new BitmapFactory.Options();
            // The sample size is the larger whole-number ratio of image to screen width. For a
            // 4000x3000 image on a 1080 px wide screen, 4000/1080 is 3 and 3000/1080 is 2, so 3 is
            // requested. BitmapFactory rounds this down to a power of two, 2, and decodes at
            // 2000x1500. An image narrower than the screen gives 0, which is treated as 1.
            options.inSampleSize = Math.max(imageWidth / AppState.screenWidth, imageHeight / AppState.screenWidth);

            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            Matrix transformMatrix = new Matrix();
            float[] transformValues = new float[9];
            RectF sourceRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF destRect = new RectF(0, 0, AppState.screenWidth, AppState.screenWidth);

            // CENTER fitting keeps the aspect ratio, so the X and Y scales are equal. For
            // 2000x1500 into 1080x1080 the scale is min(0.54, 0.72) = 0.54, giving 1080x810.
            transformMatrix.setRectToRect(sourceRect, destRect, Matrix.ScaleToFit.CENTER);
            transformMatrix.getValues(transformValues);

            float scaleX = transformValues[Matrix.MSCALE_X];
            float scaleY = transformValues[Matrix.MSCALE_Y];
            int scaledWidth = (int) (bitmap.getWidth() * scaleX);
            int scaledHeight = (int) (bitmap.getHeight() * scaleY);

            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    // Captures the canvas layout as a bitmap, trimmed of transparent edges.
    public static Bitmap renderDrawing() {
        // This blank screen-sized bitmap is what the method returns only when canvasLayout has not
        // been bound. Otherwise it is recycled and replaced.
        drawingBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);

        if (canvasLayout != null) {
            drawingBitmap.recycle();
            drawingBitmap = null;
            // The drawing cache is enabled and built so the layout's current pixels can be read.
            // The bitmap is taken from the cache before destroyDrawingCache releases it.
            canvasLayout.postInvalidate();
            canvasLayout.setDrawingCacheEnabled(true);
            canvasLayout.buildDrawingCache();

            drawingBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
            // Trimming leaves only the area that holds content. The result's size can therefore
            // differ from both the screen and the layout.
            drawingBitmap = cropTransparent(drawingBitmap);
            canvasLayout.destroyDrawingCache();
        }

        return drawingBitmap;
    }

    /**
     * Looks up every view the activity uses and wires their listeners. It must run after
     * setContentView and after screenWidth is set, because it sizes the image, rotate and flip
     * frames as centered squares of side screenWidth. Those squares match decodeSampledBitmap,
     * which fits the photo into a square of that side.
     */
    private void bindViews() {
        mainImage = (ImageView) findViewById(R.id.mainImage);
        canvasLayout = (FrameLayout) findViewById(R.id.root);
        previewFrame = (FrameLayout) findViewById(R.id.crop_image_layout);
        imageFrame = (FrameLayout) findViewById(R.id.image1);
        imageFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER));

        // A DrawingView is added to previewFrame here in code. It starts invisible, and
        // resetToolUi hides it again each time a tool closes.
        previewImageView = new DrawingView(this);
        previewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewFrame.addView(previewImageView);
        previewImageView.setVisibility(View.INVISIBLE);

        rotatedImage = (ImageView) findViewById(R.id.RotateImage);
        rotatePanel = (FrameLayout) findViewById(R.id.rotateRoot);
        flippedImage = (ImageView) findViewById(R.id.FlipImage);
        flipPanel = (FrameLayout) findViewById(R.id.flipRoot);

        rotatePanel.setLayoutParams(new FrameLayout.LayoutParams(
                screenWidth, screenWidth, Gravity.CENTER));
        flipPanel.setLayoutParams(new FrameLayout.LayoutParams(
                screenWidth, screenWidth, Gravity.CENTER));

        titleText = (TextView) findViewById(R.id.headerTitle);
        backButton = (Button) findViewById(R.id.btnBack);
        // Back button clicks go to backClick. The hardware back key goes to onBackPressed instead.
        backButton.setOnClickListener(backClick);

        mainToolbar = (LinearLayout) findViewById(R.id.bottomBar);
        topToolsContainer = (LinearLayout) findViewById(R.id.topToolContainer);
        drawToolbar = (LinearLayout) findViewById(R.id.drawerBar);
        sideToolsContainer = (LinearLayout) findViewById(R.id.sideToolContainer);
        gestureOverlay = (GestureOverlayView) findViewById(R.id.gesturesOverlay);
        // Completed gestures on the overlay reach onGesturePerformed.
        gestureOverlay.addOnGesturePerformedListener(this);

        orientationToolbar = (LinearLayout) findViewById(R.id.orientationToolLayout);
        rotateLeftButton = (ImageView) findViewById(R.id.rotateLeft);
        rotateRightButton = (ImageView) findViewById(R.id.rotateRight);
        flipHorizontal = (ImageView) findViewById(R.id.flipHorizontal);
        flipVerticalButton = (ImageView) findViewById(R.id.flipVertical);
        doneButton = (Button) findViewById(R.id.btnDone);
        bottomBar = (RelativeLayout) findViewById(R.id.buttonProvider);

        // The four orientation buttons send clicks to this activity. onClick tells them apart by
        // view id in its final switch.
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        flipHorizontal.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);

        editToolLayout = (LinearLayout) findViewById(R.id.editToolBarLayout);
        textInput = (EditText) findViewById(R.id.textEditTextView);
        textToolButton = (ImageView) findViewById(R.id.btnText);
        textToolButton.setOnClickListener(textClick);

        filterToolButton = (ImageView) findViewById(R.id.btnFilters);
        filterToolButton.setOnClickListener(filterClick);

        stickerToolButton = (ImageView) findViewById(R.id.btnStickers);
        stickerToolButton.setOnClickListener(stickerClick);

        zoomToolButton = (ImageView) findViewById(R.id.zoomView);
        zoomToolButton.setOnClickListener(zoomClick);

        cropToolButton = (ImageView) findViewById(R.id.btnCrop);
        cropToolButton.setOnClickListener(cropClick);

        brushToolButton = (ImageView) findViewById(R.id.btnBrush);
        brushToolButton.setOnClickListener(brushClick);

        textToolLayout = (LinearLayout) findViewById(R.id.textEditToolBar);
        textToolbar = (LinearLayout) findViewById(R.id.textEditToolBarLayout);
        colorFrame = (FrameLayout) findViewById(R.id.colorPicker);
        toolList = (ListView) findViewById(R.id.fontListView);
        gestureFrame = (FrameLayout) findViewById(R.id.drawingGestureOverlay);

        // Taps in the font list go to TypefaceItemClickListener.
        toolList.setOnItemClickListener(new TypefaceItemClickListener(this));

        zoomImage = (ImageView) findViewById(R.id.zoomImageView);
        touchFrame = (FrameLayout) findViewById(R.id.touchLayoutHelper);
        // touchFrame and touchImage both send touches to onTouch. The mode flags decide what
        // happens to them.
        touchFrame.setOnTouchListener(this);

        topToolLayout = (LinearLayout) findViewById(R.id.topToolLayout);
        sideToolLayout = (LinearLayout) findViewById(R.id.sideToolLayout);

        cropView = (CropImageView) findViewById(R.id.cropImageView);
        cropFrame = (FrameLayout) findViewById(R.id.cropLayoutHelper);
        drawLayout = (LinearLayout) findViewById(R.id.drawLayout);
        overlayContainer = (LinearLayout) findViewById(R.id.textOverlayContainer);
        backLayout = (LinearLayout) findViewById(R.id.backlayout);
        stickerLayout = (LinearLayout) findViewById(R.id.stickerLayout);
        strokeLayout = (LinearLayout) findViewById(R.id.strokeLayout);
        colorLayout = (LinearLayout) findViewById(R.id.paintColorLayout);
        freeDrawFrame = (FrameLayout) findViewById(R.id.backpaintLayout);
        touchImage = (ImageView) findViewById(R.id.ib_touch);
        touchImage.setOnTouchListener(this);
    }

    /**
     * Adds one top-strip item per entry in AppState.toolItems, so needs bindViews to have run
     * first. Each item is built by PanelBuilder with toolButtons, the list onClick matches taps
     * against, so a tap's position in the strip becomes pendingMode.
     */
    private void populateTopTools() {
        PanelBuilder panelHelper = new PanelBuilder(ImageEditorActivity.this);
        int toolCount = AppState.toolItems.length;

        for (int i = 0; i < toolCount; i++) {
            LinearLayout topTool = panelHelper.createImageItem(i, toolButtons);
            topToolsContainer.addView(topTool);
        }
    }

    Matrix savedMatrix = new Matrix();
    ImageView touchImage;
    LinearLayout sideToolsContainer;
    PointF startPoint = new PointF();
    LinearLayout topToolsContainer;

    /**
     * Listeners for the toolbar buttons, each built with this activity. bindViews attaches
     * backClick, brushClick, stickerClick, zoomClick, filterClick, cropClick and textClick to
     * their buttons.
     */
    View.OnClickListener rotateLeftClick = new SecondaryEffectClickListener(this);
    View.OnClickListener rotateRightClick = new SecondaryPresetClickListener(this);
    View.OnClickListener backClick = new DoneClickListener(this);
    View.OnClickListener brushClick = new ColorPickerClickListener(this);
    View.OnClickListener stickerClick = new ClearTextClickListener(this);
    View.OnClickListener zoomClick = new ConfirmTextClickListener(this);
    View.OnClickListener filterClick = new EditTextClickListener(this);
    View.OnClickListener cropClick = new ShowFontPanelClickListener(this);
    View.OnClickListener textClick = new OpenEditPanelClickListener(this);

    /**
     * Sets up the Universal Image Loader singleton once per activity instance: weak-reference
     * memory cache, memory and disk caching, RGB_565 bitmaps at 2 bytes per pixel, and a 400 ms
     * fade-in. The null check guards only this instance's field, and the ImageLoader instance
     * itself is process-wide.
     */
    private void initImageLoader() {
        if (imageLoaderInstance == null) {
            ImageLoaderConfiguration.Builder configBuilder =
                    new ImageLoaderConfiguration.Builder(this.getApplicationContext());
            configBuilder.memoryCache(new WeakMemoryCache());

            DisplayImageOptions.Builder displayOptionsBuilder =
                    new DisplayImageOptions.Builder();
            displayOptionsBuilder.cacheInMemory(true);
            displayOptionsBuilder.cacheOnDisk(true);
            displayOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
            displayOptionsBuilder.displayer(new FadeInBitmapDisplayer(400));

            DisplayImageOptions displayOptions = displayOptionsBuilder.build();
            configBuilder.defaultDisplayImageOptions(displayOptions);

            ImageLoaderConfiguration config = configBuilder.build();
            imageLoaderInstance = ImageLoader.getInstance();
            imageLoaderInstance.init(config);
        }
    }

    /**
     * The source file is the "mpath" extra if present. Otherwise it is the tempPhotoFile that
     * onCreate set just before. The decoded bitmap becomes both currentBitmap and
     * AppState.workingBitmap, so every tool starts from the same image.
     */
    private void loadImageFromIntent() {
        if (getIntent().getStringExtra("mpath") != null) {
            outputUri = Uri.parse(getIntent().getStringExtra("mpath"));
            tempPhotoFile = new File(getIntent().getStringExtra("mpath"));
        } else {
            outputUri = Uri.parse(tempPhotoFile.getAbsolutePath());
        }

        backColor = getIntent().getIntExtra("backcolor", -1);
        imageFrame.setBackgroundColor(backColor);

        currentBitmap = decodeSampledBitmap(tempPhotoFile.getAbsolutePath());
        // finish() does not stop onCreate, which goes on to build the tool strip and layout after
        // this return.
        if (currentBitmap == null) {
            // the photo cannot be read: there is nothing to edit
            finish();
            return;
        }
        AppState.workingBitmap = currentBitmap;
        mainImage.setImageBitmap(currentBitmap);
    }

    /**
     * Scales currentBitmap to the largest size that fits canvasLayout with the same aspect ratio.
     * The layout must already be measured, because with a zero width or height the scaled bitmap
     * cannot be created. Integer division truncates each size.
     */
    public Bitmap getScaledBitmap() {
        int scaledWidth = 0;
        int scaledHeight = 0;
        int rootWidth = canvasLayout.getWidth();
        int rootHeight = canvasLayout.getHeight();
        int originalWidth = currentBitmap.getWidth();
        int originalHeight = currentBitmap.getHeight();

        // Wide or square images fit the width first. In a 1080x1500 layout, 800x600 becomes
        // 1080x810, because 810 fits the height.
        if (originalWidth >= originalHeight) {
            scaledHeight = originalHeight * rootWidth / originalWidth;
            if (scaledHeight > rootHeight) {
                scaledWidth = rootWidth * rootHeight / scaledHeight;
                scaledHeight = rootHeight;
            } else {
                scaledWidth = rootWidth;
            }
        } else {
            // Tall images fit the height first. In a 1080x1500 layout, 600x800 first gives width
            // 1125, which is too wide, so the size becomes 1080x1440.
            scaledWidth = originalWidth * rootHeight / originalHeight;
            if (scaledWidth > rootWidth) {
                scaledHeight = rootHeight * rootWidth / scaledWidth;
                scaledWidth = rootWidth;
            } else {
                scaledHeight = rootHeight;
            }
        }

        scaledBitmap = Bitmap.createScaledBitmap(currentBitmap, scaledWidth, scaledHeight, true);
        return scaledBitmap;
    }

    /**
     * Adds one text item per AppState.cropRatios entry to sideToolLayout, tracked through
     * orientationLayouts. In onClick, a tap's index is passed to ImageTransforms.setAspectRatio
     * for cropView. resetToolUi case 4 clears both the list and the layout.
     */
    public void populateSideTools() {
        PanelBuilder panelHelper = new PanelBuilder(ImageEditorActivity.this);
        int toolCount = AppState.cropRatios.length;

        for (int i = 0; i < toolCount; i++) {
            LinearLayout sideTool = panelHelper.createTextItem(i, orientationLayouts);
            sideToolLayout.addView(sideTool);
        }
    }

    /**
     * Closes the open tool, or leaves the editor when pendingMode is 99. It hides the tool's
     * panels, then either keeps the tool's result (hasPendingEdit) or restores currentBitmap and
     * clears AppState's history. For 99, finish() does not end this method, so the later steps
     * still run before pendingMode returns to 99.
     */
    public void resetToolUi() {
        backButton.setBackgroundResource(R.drawable.bottom_back);
        titleText.setText("Photo Editor");

        switch (pendingMode) {
            case 99:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case 1:
                // Each case brings back the main toolbar and hides the panels its tool opened.
                // Cases 2 and 4 also empty the item lists and containers that were filled for that
                // tool.
                mainToolbar.setVisibility(View.VISIBLE);
                editToolLayout.setVisibility(View.GONE);
                colorFrame.setVisibility(View.GONE);
                break;
            case 2:
                mainToolbar.setVisibility(View.VISIBLE);
                drawToolbar.setVisibility(View.GONE);
                stickerButtons.clear();
                sideToolsContainer.removeAllViews();
                break;
            case 3:
                mainToolbar.setVisibility(View.VISIBLE);
                orientationToolbar.setVisibility(View.GONE);
                mainImage.setVisibility(View.VISIBLE);
                break;
            case 4:
                mainToolbar.setVisibility(View.VISIBLE);
                topToolLayout.setVisibility(View.GONE);
                cropView.setVisibility(View.GONE);
                cropFrame.setVisibility(View.GONE);
                orientationLayouts.clear();
                sideToolLayout.removeAllViews();
                break;
        }

        // Keep branch: AppState.workingBitmap ends up as the new currentBitmap.
        if (hasPendingEdit) {
            if (isOrientationVisible) {
                mainImage.setImageBitmap(null);
                rotatedImage.setImageBitmap(null);
                flippedImage.setImageBitmap(null);
                rotatePanel.setVisibility(View.GONE);
                flipPanel.setVisibility(View.GONE);
                isOrientationVisible = false;

                // These animations run from 0 to 0 degrees and from scale 1 to 1. Because of
                // fillAfter, each replaces the rotation or mirror held by the last rotate or flip
                // animation, so the panels return to normal.
                RotateAnimation rotateAnim = new RotateAnimation(0, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(300);
                rotateAnim.setFillAfter(true);
                rotateAnim.setFillEnabled(true);
                rotatedImage.startAnimation(rotateAnim);

                ScaleAnimation scaleAnim = new ScaleAnimation(1, 1, 1, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnim.setDuration(500);
                scaleAnim.setFillAfter(true);
                scaleAnim.setFillEnabled(true);
                flipPanel.startAnimation(scaleAnim);
            }

            if (pendingMode == 2) {
                // The canvas is rendered before the overlay views are removed, so the capture
                // still includes the drawing.
                AppState.workingBitmap = renderDrawing();
                overlayContainer.setVisibility(View.GONE);
                if (drawView != null) {
                    drawView.destroyDrawingCache();
                    overlayContainer.removeAllViews();
                }
            } else if (pendingMode == 1) {
                if (tv != null) {
                    // For text, the overlay is finished before rendering and removed only after
                    // the capture.
                    tv.finishEditing();
                }
                AppState.workingBitmap = renderDrawing();
                if (tv != null) {
                    tv.destroyDrawingCache();
                    overlayContainer.removeAllViews();
                }
                overlayContainer.setVisibility(View.GONE);
            }

            if (pendingMode == 4) {
                // If cropping throws, the error is ignored and AppState.workingBitmap keeps its
                // previous value.
                try {
                    croppedBitmap = cropView.getCroppedImage();
                    AppState.workingBitmap = croppedBitmap;
                } catch (Exception e) {
                }
            }

            currentBitmap = null;
            currentBitmap = AppState.workingBitmap;
            hasPendingEdit = false;
            mainImage.setImageBitmap(currentBitmap);
            previewImageView.setVisibility(View.INVISIBLE);

            if (pendingMode == 2 || pendingMode == 3 || pendingMode == 16
                    || pendingMode == 13 || pendingMode == 14) {
                mainImage.setImageBitmap(AppState.workingBitmap);
                currentBitmap = AppState.workingBitmap;
            }
        } else {
            // Discard branch: any rotate or flip animation state is reset, the displayed image
            // goes back to currentBitmap, and AppState's saved state, history list and change list
            // are cleared.
            if (isOrientationVisible) {
                rotatedImage.setImageBitmap(null);
                flippedImage.setImageBitmap(null);
                rotatePanel.setVisibility(View.GONE);
                flipPanel.setVisibility(View.GONE);
                isOrientationVisible = false;

                RotateAnimation rotateAnim = new RotateAnimation(0, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(300);
                rotateAnim.setFillAfter(true);
                rotateAnim.setFillEnabled(true);
                rotatedImage.startAnimation(rotateAnim);

                ScaleAnimation scaleAnim = new ScaleAnimation(1, 1, 1, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnim.setDuration(500);
                scaleAnim.setFillAfter(true);
                scaleAnim.setFillEnabled(true);
                flipPanel.startAnimation(scaleAnim);
                rotatePanel.setVisibility(View.GONE);
            }

            previewImageView.setVisibility(View.INVISIBLE);
            mainImage.setImageBitmap(currentBitmap);
            AppState.workingBitmap = currentBitmap;
            AppState.savedState = null;
            AppState.historyList.clear();
            AppState.changeList.clear();

            if (pendingMode == 13) {
                overlayContainer.setVisibility(View.GONE);
                if (drawView != null) {
                    drawView.destroyDrawingCache();
                    overlayContainer.removeAllViews();
                }
            } else if (pendingMode == 14) {
                overlayContainer.setVisibility(View.GONE);
                if (tv != null) {
                    tv.destroyDrawingCache();
                    overlayContainer.removeAllViews();
                }
            }
        }

        // Always resetting to 99 means the next back press with no tool open finishes the
        // activity.
        pendingMode = 99;
    }

    public void saveDrawingToFile() {
        drawingBitmap = renderDrawing();
        File outputFile = new File(this.outputPath);

        try {
            outputUri = Uri.parse("file://" + outputFile.getPath());
            FileOutputStream outputStream = new FileOutputStream(new File(this.outputPath));
            imageFrame.setDrawingCacheEnabled(true);
            drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            Log.d("main", "Error :" + e);
        }
    }

    /**
     * Sizes the controls from a 1080x1920 reference layout: each width is multiplied by screen
     * width/1080 and each height by screen height/1920. On a 720x1280 screen, the 150x150 done and
     * back buttons become 100x100. The bottom bar spans the full width and 159/1920 of the height.
     */
    public void layoutViews() {
        LayoutParams doneButtonParams = new LayoutParams(150 * getResources().getDisplayMetrics().widthPixels / 1080,
                150 * getResources().getDisplayMetrics().heightPixels / 1920);
        doneButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        doneButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        findViewById(R.id.btnDone).setLayoutParams(doneButtonParams);

        LayoutParams backButtonParams = new LayoutParams(150 * getResources().getDisplayMetrics().widthPixels / 1080,
                150 * getResources().getDisplayMetrics().heightPixels / 1920);
        backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backButton.setLayoutParams(backButtonParams);

        RelativeLayout.LayoutParams bottomBarParams;
        bottomBarParams = new RelativeLayout.LayoutParams(1080 * getResources().getDisplayMetrics().widthPixels / 1080,
                159 * getResources().getDisplayMetrics().heightPixels / 1920);
        bottomBar.setLayoutParams(bottomBarParams);

        LayoutParams toolbarParams = new LayoutParams(1080 * getResources().getDisplayMetrics().widthPixels / 1080,
                169 * getResources().getDisplayMetrics().heightPixels / 1920);
        toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        LinearLayout.LayoutParams rotateParams = new LinearLayout.LayoutParams(270 * getResources().getDisplayMetrics().widthPixels / 1080,
                169 * getResources().getDisplayMetrics().heightPixels / 1920);
        // The four orientation buttons share one params object, each 270/1080 of the screen width,
        // so together they span the full width.
        rotateLeftButton.setLayoutParams(rotateParams);
        rotateRightButton.setLayoutParams(rotateParams);
        flipHorizontal.setLayoutParams(rotateParams);
        flipVerticalButton.setLayoutParams(rotateParams);

        LayoutParams toolButtonParams = new LayoutParams(166 * getResources().getDisplayMetrics().widthPixels / 1080,
                143 * getResources().getDisplayMetrics().heightPixels / 1920);
        toolButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textToolButton.setLayoutParams(toolButtonParams);
        cropToolButton.setLayoutParams(toolButtonParams);
        brushToolButton.setLayoutParams(toolButtonParams);
        filterToolButton.setLayoutParams(toolButtonParams);
        stickerToolButton.setLayoutParams(toolButtonParams);

        LayoutParams zoomParams = new LayoutParams(70 * getResources().getDisplayMetrics().widthPixels / 1080,
                70 * getResources().getDisplayMetrics().heightPixels / 1920);
        zoomParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The zoom button gets a fixed 20 px right margin, which is not scaled to the screen.
        zoomParams.rightMargin = 20;
        zoomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        zoomToolButton.setLayoutParams(zoomParams);

        LayoutParams saveParams = new LayoutParams(122 * getResources().getDisplayMetrics().widthPixels / 1080,
                107 * getResources().getDisplayMetrics().heightPixels / 1920);
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * Non-OK results change nothing. For the known request codes, AppState.workingBitmap is taken
     * as the result: it becomes currentBitmap and is shown, and pendingMode is set to 99 because
     * no in-place tool is left open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == drawRequestId || requestCode == drawRequestCode
                || requestCode == cropRequestCode || requestCode == textRequestCode) {
            backButton.setBackgroundResource(R.drawable.bottom_back);
            currentBitmap = AppState.workingBitmap;
            mainImage.setImageBitmap(currentBitmap);
            pendingMode = 99;
        }
    }

    /**
     * Back does not call the superclass. It goes through resetToolUi, which closes the open tool,
     * or sets RESULT_CANCELED and finishes when none is open.
     */
    @Override
    public void onBackPressed() {
        resetToolUi();
    }

    /**
     * Checks the clicked view against each group in turn: tool strip, stickers, stroke widths,
     * crop ratios, stroke colors, paint colors, stroke styles, and finally the orientation button
     * ids. A tool strip match returns at once. The other groups fall through to the id switch,
     * whose default case returns without touching AppState.workingBitmap.
     */
    @Override
    public void onClick(View v) {
        backButton.setBackgroundResource(R.drawable.bottom_back);

        for (int i = 0; i < toolButtons.size(); i++) {
            if (v == toolButtons.get(i)) {
                // The tapped index becomes pendingMode. Indices 0 and 2 open a popup or another
                // activity rather than an in-place panel, so they set it back to 99. An index
                // above 3 keeps its value with no change to the UI.
                pendingMode = i;

                switch (pendingMode) {
                    case 0:
                        pendingMode = 99;
                        backButton.setBackgroundResource(R.drawable.bottom_back);
                        showToolPopup(v);
                        break;
                    case 1:
                        titleText.setText("Edit Text");
                        mainToolbar.setVisibility(View.GONE);
                        editToolLayout.setVisibility(View.VISIBLE);
                        overlayContainer.setVisibility(View.VISIBLE);
                        AppState.workingBitmap = currentBitmap;

                        if (tv != null) {
                            overlayContainer.removeAllViews();
                            tv.destroyDrawingCache();
                        }

                        // Each text session starts a new overlay, replacing the previous one. The
                        // overlay is sized to the scaled image, so it covers exactly the displayed
                        // picture. Its drawing cache is enabled so renderDrawing can capture it.
                        tv = new TextOverlayView(this);
                        tv.setDrawingCacheEnabled(true);

                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                                getScaledBitmap().getWidth(), getScaledBitmap().getHeight());
                        frameParams.gravity = Gravity.CENTER;
                        overlayContainer.setLayoutParams(frameParams);
                        overlayContainer.addView(tv);
                        break;
                    case 2:
                        pendingMode = 99;
                        backButton.setBackgroundResource(R.drawable.bottom_back);
                        Intent drawIntent = new Intent(getApplicationContext(), DrawActivity.class);
                        // The result comes back to onActivityResult under drawRequestCode.
                        startActivityForResult(drawIntent, drawRequestCode);
                        overridePendingTransition(0, 0);
                        break;
                    case 3:
                        titleText.setText("Orientation");
                        mainToolbar.setVisibility(View.GONE);
                        orientationToolbar.setVisibility(View.VISIBLE);
                        isOrientationVisible = true;
                        orientationController = new ImageTransforms(this);
                        mainImage.setVisibility(View.GONE);
                        rotatePanel.setVisibility(View.VISIBLE);
                        isOrientationMode = true;
                        AppState.workingBitmap = currentBitmap;
                        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                        // Orientation starts from scratch: rotation 0 to 90 for the first rotate
                        // right, and scale pairs of 1 and -1 so the first flip mirrors.
                        rotationAngle = 0;
                        rotationEndAngle = 90;
                        scaleY = 1;
                        scaleYSign = -1;
                        scaleX = 1;
                        scaleXSign = -1;
                        rotatedImage.setImageBitmap(currentBitmap);
                        AppState.workingBitmap = currentBitmap;
                        break;
                }
                return;
            }
        }

        for (int i = 0; i < stickerButtons.size(); i++) {
            if (v == stickerButtons.get(i)) {
                mainImage.setImageBitmap(null);
                mainImage.setImageBitmap(overlayHelper.getBitmap(i));
                break;
            }
        }

        for (int i = 0; i < strokeWidthLayouts.size(); i++) {
            if (v == strokeWidthLayouts.get(i)) {
                strokeWidthLayouts.get(i).setBackgroundResource(R.drawable.textcolor_selectedbox);
                // Stroke width is 20 per step: item 0 gives 20 and item 2 gives 60.
                AppState.strokeWidth = (i + 1) * 20;
                drawView.setStroke(AppState.strokeWidth);
            } else {
                strokeWidthLayouts.get(i).setBackgroundResource(R.drawable.background_select);
            }
        }

        for (int i = 0; i < orientationLayouts.size(); i++) {
            if (v == orientationLayouts.get(i)) {
                ImageTransforms.setAspectRatio(i, cropView);
                orientationLayouts.get(i).setBackgroundResource(R.drawable.textcolor_selectedbox);
            } else {
                orientationLayouts.get(i).setBackgroundResource(R.drawable.background_select);
            }
        }

        for (int i = 0; i < strokeColorLayouts.size(); i++) {
            if (v == strokeColorLayouts.get(i)) {
                drawView.setStroke(i);
                strokeColorLayouts.get(i).setBackgroundResource(R.drawable.textcolor_selectedbox);
            } else {
                strokeColorLayouts.get(i).setBackgroundResource(R.drawable.background_select);
            }
        }

        for (int i = 0; i < paintColorLayouts.size(); i++) {
            if (v == paintColorLayouts.get(i)) {
                drawView.setPaintColor(i);
                paintColorLayouts.get(i).setBackgroundResource(R.drawable.textcolor_selectedbox);
            } else {
                paintColorLayouts.get(i).setBackgroundResource(R.drawable.background_select);
            }
        }

        for (int i = 0; i < strokeStyleLayouts.size(); i++) {
            if (v == strokeStyleLayouts.get(i)) {
                strokeStyleLayouts.get(i).setBackgroundResource(R.drawable.textcolor_selectedbox);
                // The style is looked up by the item's index in AppState.strokeStyles.
                AppState.strokeStyle = AppState.strokeStyles[i];
                drawView.setStroke(i);
            } else {
                strokeStyleLayouts.get(i).setBackgroundResource(R.drawable.background_select);
            }
        }

        int viewId = v.getId();
        Bitmap transformedBitmap = null;

        switch (viewId) {
            case R.id.flipHorizontal:
                // On the first flip after opening the tool or after a rotate, the flip panel
                // replaces the rotate panel, shows the current working bitmap, and resets both
                // scale pairs.
                if (!isFlipped || isOrientationMode) {
                    flipPanel.setVisibility(View.VISIBLE);
                    rotatePanel.setVisibility(View.GONE);
                    flippedImage.setImageBitmap(AppState.workingBitmap);
                    rotatedImage.setImageBitmap(null);
                    isOrientationMode = false;
                    isFlipped = true;
                    scaleX = 1;
                    scaleXSign = -1;
                    scaleY = 1;
                    scaleYSign = -1;
                }

                // The horizontal axis animates from scaleX to scaleXSign, then the pair is swapped
                // so the next horizontal flip reverses it. The vertical axis runs from scaleY to
                // -scaleYSign, which holds its current state. From the reset values, the first
                // press animates x from 1 to -1 with y at 1, and a second press animates x from -1
                // back to 1.
                ScaleAnimation horizontalFlip = new ScaleAnimation(scaleX, scaleXSign, scaleY, -scaleYSign,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                horizontalFlip.setDuration(500);
                horizontalFlip.setFillAfter(true);
                horizontalFlip.setFillEnabled(true);
                flipPanel.startAnimation(horizontalFlip);
                flipPanel.setSaveEnabled(true);
                flipTemp = scaleXSign;
                scaleXSign = scaleX;
                scaleX = flipTemp;

                transformedBitmap = orientationController.flip(2);
                break;

            case R.id.flipVertical:
                if (!isFlipped || isOrientationMode) {
                    flipPanel.setVisibility(View.VISIBLE);
                    rotatePanel.setVisibility(View.GONE);
                    flippedImage.setImageBitmap(AppState.workingBitmap);
                    rotatedImage.setImageBitmap(null);
                    isOrientationMode = false;
                    isFlipped = true;
                    scaleX = 1;
                    scaleXSign = -1;
                    scaleY = 1;
                    scaleYSign = -1;
                }

                // The mirror of the horizontal case: the vertical axis swaps, and -scaleXSign
                // keeps the current horizontal state. After one horizontal flip (scaleX -1,
                // scaleXSign 1), a vertical flip keeps x at -1 and animates y from 1 to -1.
                ScaleAnimation verticalFlip = new ScaleAnimation(scaleX, -scaleXSign, scaleY, scaleYSign,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                verticalFlip.setDuration(500);
                verticalFlip.setFillAfter(true);
                verticalFlip.setFillEnabled(true);
                flipPanel.startAnimation(verticalFlip);
                flipPanel.setSaveEnabled(true);
                flipScaleTemp = scaleYSign;
                scaleYSign = scaleY;
                scaleY = flipScaleTemp;

                transformedBitmap = orientationController.flip(1);
                break;

            case R.id.rotateRight:
                isOrientationMode = false;
                // Coming from the flip panel, the rotate panel shows the current working bitmap
                // and the angles restart at 0 and 90.
                if (isFlipped) {
                    rotatePanel.setVisibility(View.VISIBLE);
                    flipPanel.setVisibility(View.GONE);
                    rotatedImage.setImageBitmap(AppState.workingBitmap);
                    flippedImage.setImageBitmap(null);
                    isFlipped = false;
                    rotationAngle = 0;
                    rotationEndAngle = 90;
                }

                // The animation runs from rotationAngle to rotationEndAngle, then both advance by
                // 90. Presses run 0 to 90, then 90 to 180, and fillAfter holds each final angle.
                RotateAnimation rotateRight = new RotateAnimation(rotationAngle, rotationEndAngle,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateRight.setDuration(300);
                rotateRight.setFillAfter(true);
                rotationAngle += 90;
                rotationEndAngle = rotationAngle + 90;
                rotateRight.setFillEnabled(true);
                rotatedImage.startAnimation(rotateRight);

                transformedBitmap = ImageTransforms.rotate(1);
                break;

            case R.id.rotateLeft:
                isOrientationMode = false;
                if (isFlipped) {
                    rotatePanel.setVisibility(View.VISIBLE);
                    flipPanel.setVisibility(View.GONE);
                    rotatedImage.setImageBitmap(AppState.workingBitmap);
                    flippedImage.setImageBitmap(null);
                    isFlipped = false;
                    rotationAngle = 0;
                    rotationEndAngle = 90;
                }

                // Both angles drop by 90 before animating from the end angle to the start angle.
                // From 0 and 90, a press gives -90 and 0, so the turn runs from 0 to -90, starting
                // at the angle currently shown.
                rotationAngle -= 90;
                rotationEndAngle -= 90;

                RotateAnimation rotateLeft = new RotateAnimation(rotationEndAngle, rotationAngle,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateLeft.setDuration(300);
                rotateLeft.setFillAfter(true);
                rotateLeft.setFillEnabled(true);
                rotatedImage.startAnimation(rotateLeft);

                transformedBitmap = ImageTransforms.rotate(2);
                break;

            default:
                return;
        }

        // Each rotate or flip works on the bitmap before it, so the changes compound. resetToolUi
        // later keeps or discards the result.
        AppState.workingBitmap = transformedBitmap;
    }

    // Rotation and flip tracking variables
    float scaleX = 1;
    /**
     * Start and end scale factors for the next flip animation on each axis. A value of -1 means
     * mirrored on that axis.
     */
    float scaleY = 1;
    float scaleXSign = -1;
    float scaleYSign = -1;

    /**
     * The order of steps matters. The screen metrics must be set before bindViews sizes the frames
     * and before decodeSampledBitmap divides by the width. tempPhotoFile must be set before
     * loadImageFromIntent uses it as the fallback source.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_view_list);
        // The screen stays on while the editor is in the foreground.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = AppState.screenWidth = displayMetrics.widthPixels;
        screenHeight = AppState.screenHeight = displayMetrics.heightPixels;

        Intent launchIntent = getIntent();
        imageUriString = launchIntent.getStringExtra("imguri");
        outputPath = launchIntent.getStringExtra("output");

        bindViews();

        titleText.setText("Photo Editor");

        initImageLoader();
        tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        loadImageFromIntent();

        populateTopTools();
        // The done button gets BackClickListener rather than going through onClick.
        findViewById(R.id.btnDone).setOnClickListener(new BackClickListener(this));

        layoutViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only asks the runtime to collect garbage once the activity is destroyed.
        System.gc();
    }

    /**
     * For each stroke, the canvas is rendered into AppState.workingBitmap and painted onto an
     * ARGB_4444 bitmap of the same size. The point at each stroke sample is covered by a blurred
     * 2x2 patch from BlurHelper, and the result is shown on mainImage. The stroke's point array
     * holds x and y values one after the other, so the loop steps by 2.
     */
    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        RectF touchRegion = new RectF();
        ArrayList<GestureStroke> strokes = gesture.getStrokes();
        for (GestureStroke stroke : strokes) {
            // Each stroke renders the layout again, so it includes the blank views added for
            // earlier strokes.
            AppState.workingBitmap = renderDrawing();
            brushHelper = new BlurHelper(getApplicationContext());
            Bitmap resultBitmap = Bitmap.createBitmap(AppState.workingBitmap.getWidth(),
                    AppState.workingBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(AppState.workingBitmap, 0, 0, null);

            float[] strokePoints = stroke.points;
            int pointCount = strokePoints.length;

            for (int i = 0; i < pointCount; i += 2) {
                TextView touchPoint = null;
                float normX = strokePoints[i];
                float normY = strokePoints[i + 1];
                touchRegion.set(normX, normY, normX + 2, normY + 2);

                touchPoint = new TextView(getApplicationContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                params.setMargins((int) touchRegion.left, (int) touchRegion.top, 0, 0);
                // A two-space TextView is added to canvasLayout at each sampled point, set by its
                // top and left margins.
                touchPoint.setText("  ");
                canvasLayout.addView(touchPoint, params);
                canvas.drawBitmap(brushHelper.blurRegion(touchRegion, 2), touchRegion.left, touchRegion.top, null);
            }

            mainImage.setImageBitmap(resultBitmap);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused follows the lifecycle: true after onPause and false after onResume.
        isPaused = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
