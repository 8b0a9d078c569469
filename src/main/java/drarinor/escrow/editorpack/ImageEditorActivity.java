/*
 * Hosts a single-photo editor. The photo is decoded from the "mpath" extra, or from a temp file,
 * into a screen-width square and shown in mainView; it is also published as
 * AppState.workingBitmap, the bitmap that every tool and child activity reads and replaces.
 * Tapping a tool icon sets mode to its index: 0 opens a popup menu, 1 overlays a text sticker, 2
 * starts DrawActivity for a result, and 3 shows animated rotate and flip previews. Back goes
 * through resetState, which either commits the pending edit into sourceBitmap when applyPending is
 * set, or restores sourceBitmap and clears AppState history. In every case it then returns mode to
 * 99, the idle value. Touches on the touch frame pan and pinch-zoom maskView through a matrix, and
 * save writes a capture of drawArea as a JPEG to the "output" path.
 */
package drarinor.escrow.editorpack;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import drarinor.drawactivity.DrawActivity;
import drarinor.escrow.R;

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
import android.graphics.Color;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Acts as the listener for its own orientation buttons, gestures, seek bars and touches; the three
 * seek bar callbacks do nothing.
 */
@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ImageEditorActivity extends Activity implements View.OnClickListener,
        GestureOverlayView.OnGesturePerformedListener, SeekBar.OnSeekBarChangeListener,  View.OnTouchListener {

    /**
     * Request codes for child activities; onActivityResult treats an OK result for any of these,
     * or for requestEdit, as a new AppState.workingBitmap to adopt.
     */
    private static int requestDraw = 147;
    private static int requestText = 143;
    private static int requestGallery = 2015;
    /**
     * Static, so it holds the most recent captureDrawing result across instances; captureDrawing
     * and saveImage both overwrite it.
     */
    static Bitmap screenBitmap;
    /**
     * Static so the static captureDrawing can reach it; findViews assigns it, so any capture must
     * come after findViews has run.
     */
    static FrameLayout drawArea;
    /**
     * onCreate points this at temp_photo.jpg in the app files directory before loadSourceImage,
     * which replaces it when the intent carries "mpath".
     */
    public static File tempFile;
    CropImageView cropView;

    DrawingView overlayView;

    LinearLayout orientationPanel;
    EditText textInput;
    FrameLayout leftFrame;
    FrameLayout rightFrame;
    DrawingView brushView;
    FrameLayout bottomFrame;
    FrameLayout baseFrame;
    ListView optionList;
    LinearLayout toolPanel;
    TextView titleText;
    LinearLayout drawPanel;
    LinearLayout textPanel;
    FrameLayout textFrame;
    FrameLayout canvasFrame;
    Uri outputUri;
    FrameLayout cropFrame;
    FrameLayout touchFrame;
    FrameLayout gestureFrame;
    GestureOverlayView gestureView;
    /**
     * Both come from the display metrics in onCreate; screenWidth is also used as the side length
     * of the square image frames.
     */
    int screenHeight;
    int screenWidth;
    ImageLoader imageLoader;
    /**
     * The rotate preview animates from one of these angles to the other; entering orientation mode
     * resets them to 0 and 90, and each rotate click keeps startRotation equal to rotation plus
     * 90.
     */
    float startRotation;
    ImageView rotateView;
    float rotation;
    ImageView flipView;
    ImageView mainView;
    /**
     * Supplies the bitmap for a filter thumbnail, looked up by the thumbnail's index in
     * filterViews.
     */
    BitmapSource filterHolder;
    ImageView maskView;
    TextOverlayView textSticker;
    PopupWindow optionsPopup;
    Bitmap scaledBitmap;
    Animation spinAnimation;
    /**
     * The last committed image; resetState shows it again when an edit is discarded, and sets it
     * from AppState.workingBitmap when an edit is committed.
     */
    Bitmap sourceBitmap;
    BlurHelper gestureBitmapHelper;
    float tempScale;


    Button saveButton;

    Bitmap croppedBitmap;
    Button cancelButton;
    ImageView rotateLeftView;
    ImageView rotateRightView;
    ImageView mirrorVView;

    /**
     * Checked in onActivityResult together with the static request codes.
     */
    public int requestEdit = 777;
    String imageUri = "";
    String outputPath = "";
    /**
     * 99 means idle; onClick sets it to the tapped tool's index, resetState branches on it, and
     * resetState always ends by setting it back to 99.
     */
    int mode = 99;
    int selectedPosition = 0;

    boolean drawingEnabled = false;
    Boolean textMode = false;

    /**
     * These record which preview is showing: leftFrame holds the rotation preview and rightFrame
     * the flip preview. Switching between rotating and flipping resets the other preview's angle
     * or scale state.
     */
    boolean rotatingMode = false;
    boolean flippedMode = false;
    /**
     * When true, onTouch hands every event to ZoomHelper instead of its own pan and pinch code.
     */
    boolean zoomMode = false;
    boolean brushActive = false;
    /**
     * Set when orientation mode is entered; resetState uses it to hide both preview frames and to
     * undo their fill-after animations.
     */
    boolean animating = false;
    /**
     * When neither this nor zoomMode is set, onTouch returns false and does not consume the event.
     */
    boolean touchActive = false;
    /**
     * resetState commits the current edit when this is true and discards it otherwise, then clears
     * it.
     */
    boolean applyPending = false;
    ArrayList<LinearLayout> panelList = new ArrayList<LinearLayout>();
    ArrayList<ImageView> toolViews = new ArrayList<ImageView>();
    ArrayList<ImageView> rotateViews = new ArrayList<ImageView>();
    ArrayList<ImageView> filterViews = new ArrayList<ImageView>();
    ArrayList<ImageView> flipViews = new ArrayList<ImageView>();
    /**
     * Holds [x0, x1, y0, y1] of the two pointers when a second finger goes down; it is cleared on
     * every up or first down.
     */
    float[] touchPoints = null;
    int backColor;
    LinearLayout topPanelA;
    /**
     * Filled by fillFilterPanel with one item per aspect-ratio label; tapping an item sets that
     * ratio on cropView.
     */
    ArrayList<LinearLayout> strokeButtons = new ArrayList<LinearLayout>();
    LinearLayout filterPanel;
    LinearLayout bottomPanelA;
    LinearLayout topPanelB;
    LinearLayout bottomPanelB;
    /**
     * In onClick, each of these button groups highlights the tapped button and resets the rest of
     * its group to the dotted box.
     */
    ArrayList<LinearLayout> strokeWidthButtons = new ArrayList<LinearLayout>();
    ArrayList<LinearLayout> colorButtons = new ArrayList<LinearLayout>();
    LinearLayout textCanvasPanel;
    ArrayList<LinearLayout> shapeButtons = new ArrayList<LinearLayout>();
    LinearLayout bottomPanel;
    Matrix startMatrix = new Matrix();
    /**
     * drawMatrix is the pan and zoom currently applied to maskView; onTouch rebuilds it from
     * lastMatrix on each move.
     */
    Matrix drawMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF midPoint = new PointF();
    // 6 = dragging, 7 = pinch zoom, 5 = idle
    int touchMode = 6;
    /**
     * Created only when orientation mode is entered; both flip buttons call it, so they depend on
     * that step having run first.
     */
    ImageTransforms flipHelper;
    ArrayList<LinearLayout> alphaButtons = new ArrayList<LinearLayout>();
    LinearLayout brushPanel;
    LinearLayout colorPanel;

    ImageView fontView;
    /**
     * Finger spacing recorded when the second pointer goes down; it is the divisor for the pinch
     * scale factor.
     */
    private float oldDistance = 1.0f;

    /**
     * Returns the straight-line distance between pointers 0 and 1, so the event must carry at
     * least two pointers. For example, (0,0) and (3,4) give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * Crops a bitmap to the bounding box of its pixels whose value is non-zero. It scans columns
     * from the left and from the right, then rows from the top and from the bottom, and stops each
     * scan at the first line that holds such a pixel. Example: in a 10x10 bitmap with content only
     * from (3,4) to (5,6), the stored values are smallX 4, largeX 6, smallY 5 and largeY 7, giving
     * a 3x3 crop at (3,4).
     */
    public static Bitmap trimTransparent(Bitmap bitmap) {
        int imgHeight = bitmap.getHeight();
        int imgWidth  = bitmap.getWidth();
        int smallX=0;
        int largeX=0;
        int smallY=0;
        int largeY=0;

        // each coordinate is kept one past its index, so that 0 still means none found
        for(int i = 0; i < imgWidth; i++) {
            // Once the first matching column is found, the outer loop stops.
            if(smallX != 0) break;
            for(int j = 0; j < imgHeight; j++) {
                // Only a pixel value of 0 counts as empty; a pixel with zero alpha but non-zero
                // colour bits still counts as content.
                if(bitmap.getPixel(i, j)!=0) {
                    smallX = i + 1;
                    break;
                }
            }
        }

        for(int i = imgWidth-1; i >= 0; i--) {
            if(largeX != 0) break;
            for(int j = 0; j < imgHeight; j++) {
                if(bitmap.getPixel(i, j)!=0) {
                    largeX = i + 1;
                    break;
                }
            }
        }
        for(int i = 0; i < imgHeight; i++) {
            if(smallY != 0) break;
            for(int j = 0; j < imgWidth; j++) {
                if(bitmap.getPixel(j, i)!=0) {
                    smallY = i + 1;
                    break;
                }
            }
        }
        for(int i = imgHeight-1; i >= 0; i--) {
            if(largeY != 0) break;
            for(int j = 0; j < imgWidth; j++) {
                if(bitmap.getPixel(j, i)!=0)
                {
                    largeY = i + 1;
                    break;
                }
            }
        }
        // If no column held content, then no row did either, so the bitmap is returned as it is
        // rather than cropped to nothing.
        if (smallX == 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, smallX - 1, smallY - 1, (largeX-smallX) + 1, (largeY-smallY) + 1);
    }


    /**
     * Writes the average of pointers 0 and 1 into the given point; the midPoint field is reused
     * for this, so no new point is allocated.
     */
    private void midPointOf(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Builds and shows a focusable popup holding a list of three labelled entries with icons;
     * itemClickListener receives the taps. The popup is kept in optionsPopup.
     */
    private void showToolMenu(View view) {
        ArrayList<String> list1 = new ArrayList<String>();
        list1.add("Crop ");
        list1.add("Free Hand");
        list1.add("Draw ");

        String[] strs = new String[list1.size()];
        list1.toArray(strs);
        optionsPopup = new PopupWindow(this);
        // The popup gets a background drawable built from a resource.
        optionsPopup.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.menu_back)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout parentLayout = new LinearLayout(getApplicationContext());
        parentLayout.setPadding(5, 5, 5, 30);

        ListView listView = new ListView(getApplicationContext());
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(itemClickListener);

        listView.setAdapter(new PopupMenuAdapter(this, strs, new int[] { R.drawable.crop, R.drawable.freehand, R.drawable.draw }));

        parentLayout.addView(listView);
        optionsPopup.setFocusable(true);
        optionsPopup.setWidth(220);

        // The width is in pixels: 270 on screens taller than 1000 px, 150 on screens under 490 px,
        // and otherwise the 220 set above.
        if (screenHeight > 1000) {
            optionsPopup.setWidth(270);
        } else {
            if (screenHeight < 490) {
                optionsPopup.setWidth(150);
            }
        }
        optionsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        optionsPopup.setContentView(parentLayout);
        // Anchored to the bottom-left of the window that contains the given view, offset 25 px
        // right and 130 px up.
        optionsPopup.showAtLocation(view, Gravity.BOTTOM|Gravity.LEFT, 25, 130);
    }

    /**
     * Decodes the file in two passes: the first reads only the dimensions, and the second decodes
     * with a sample size and then scales the result to fit a screen-width square. Any exception,
     * including an unreadable file or a zero AppState.screenWidth, leaves the result null.
     */
    private Bitmap decodeScaledBitmap(String path) {
        Bitmap scaledBmp= null;
        try {
            FileInputStream inputStream = new FileInputStream(path);
            BitmapFactory.Options baseOpts = new BitmapFactory.Options();
            baseOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, baseOpts);
            inputStream.close();
            int w = baseOpts.outWidth;
            int h = baseOpts.outHeight;
            inputStream = new FileInputStream(path);
            BitmapFactory.Options reqOpts = new BitmapFactory.Options();
            // Integer division picks the sample size. Example: a 4000x3000 photo on a 1080 px wide
            // screen gives max(3, 2) = 3, which BitmapFactory rounds down to the power of two 2,
            // decoding 2000x1500. Photos smaller than the screen give 0, which the decoder treats
            // as 1.
            reqOpts.inSampleSize = Math.max(w / AppState.screenWidth, h / AppState.screenWidth);
            Bitmap b = BitmapFactory.decodeStream(inputStream, null, reqOpts);
            inputStream.close();
            Matrix m = new Matrix();
            // CENTER fit into a square uses the smaller of the two ratios. For 2000x1500 into
            // 1080x1080 that is 0.54, giving 1080x810; small images are scaled up the same way.
            m.setRectToRect(new RectF(0, 0, b.getWidth(), b.getHeight()), new RectF(0, 0, AppState.screenWidth, AppState.screenWidth), Matrix.ScaleToFit.CENTER);
            float[] vMatrix = new float[9];
            // Entries 0 and 4 of the value array are the X and Y scale factors.
            m.getValues(vMatrix);
            scaledBmp = Bitmap.createScaledBitmap(b, (int) (vMatrix[0]*b.getWidth()), (int) (vMatrix[4]*b.getHeight()), true);
        } catch (Exception e) { }
        return scaledBmp;

    }


    /**
     * Renders drawArea's drawing cache to a bitmap, trims the fully zero border with
     * trimTransparent, and frees the cache. The result is stored in screenBitmap and returned;
     * resetState, saveImage and the gesture handler all use this as their source for the edited
     * image.
     */
    public static Bitmap captureDrawing() {
        drawArea.postInvalidate();
        drawArea.setDrawingCacheEnabled(true);
        drawArea.buildDrawingCache();
        screenBitmap = Bitmap.createBitmap(drawArea.getDrawingCache());
        screenBitmap = trimTransparent(screenBitmap);
        drawArea.destroyDrawingCache();
        return screenBitmap;
    }

    /**
     * Binds the layout's views to fields and wires listeners. It must run after setContentView and
     * after screenWidth is known, because it sizes the three image frames to a centred screenWidth
     * square.
     */
    private void findViews() {
        mainView = (ImageView) findViewById(R.id.picImageView);
        drawArea = (FrameLayout) findViewById(R.id.drawingImageView);
        canvasFrame = (FrameLayout) findViewById(R.id.canvas_frame);
        baseFrame = (FrameLayout) findViewById(R.id.frame2);
        baseFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER));
        // The overlay DrawingView is created in code, added on top of canvasFrame, and starts
        // hidden; resetState hides it again after every commit or discard.
        overlayView = new DrawingView(this);
        overlayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        canvasFrame.addView(overlayView);
        overlayView.setVisibility(View.INVISIBLE);
        rotateView = (ImageView) findViewById(R.id.rotateImageView);
        leftFrame = (FrameLayout) findViewById(R.id.frame0);
        flipView = (ImageView) findViewById(R.id.flipImageView);
        rightFrame = (FrameLayout) findViewById(R.id.frame1);
        leftFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER));
        rightFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER));

        titleText = (TextView) findViewById(R.id.title);
        saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(onClickSave);

        mainPanel = (LinearLayout) findViewById(R.id.bottom_top_panel);
        toolPanel = (LinearLayout) findViewById(R.id.tool_bar);
        subPanel = (LinearLayout) findViewById(R.id.bottom_panel);
        drawPanel = (LinearLayout) findViewById(R.id.sub_panel);
        gestureView = (GestureOverlayView) findViewById(R.id.gestures);
        gestureView.addOnGesturePerformedListener(this);

        orientationPanel = (LinearLayout) findViewById(R.id.rotate_panel);
        rotateLeftView = (ImageView) findViewById(R.id.rotate_left);
        rotateRightView = (ImageView) findViewById(R.id.rotate_right);
        mirrorHView = (ImageView) findViewById(R.id.flip_vertical);
        mirrorVView = (ImageView) findViewById(R.id.flip_horizontal);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        rotateLeftView.setOnClickListener(this);
        rotateRightView.setOnClickListener(this);
        mirrorHView.setOnClickListener(this);
        mirrorVView.setOnClickListener(this);

        textPanel = (LinearLayout) findViewById(R.id.text_panel);
        textInput = (EditText) findViewById(R.id.edit_text_image);
        cancelView = (ImageView) findViewById(R.id.tick);
        cancelView.setOnClickListener(onClickCancel);

        redoView = (ImageView) findViewById(R.id.redo);
        redoView.setOnClickListener(onClickRedo);
        undoView = (ImageView) findViewById(R.id.undo);
        undoView.setOnClickListener(onClickUndo);
        resetView = (ImageView) findViewById(R.id.reset);
        resetView.setOnClickListener(onClickFont);

        fontView = (ImageView) findViewById(R.id.letter_a);
        fontView.setOnClickListener(onClickMirror);
        textView = (ImageView) findViewById(R.id.done);
        textView.setOnClickListener(colorPickerClickListener);
        bottomPanel = (LinearLayout) findViewById(R.id.brush_adjust_panel);
        sizePanel = (LinearLayout) findViewById(R.id.panel_top);
        textFrame = (FrameLayout) findViewById(R.id.frame6);
        optionList = (ListView) findViewById(R.id.editText_fonts_list);
        gestureFrame = (FrameLayout) findViewById(R.id.frame);
        optionList.setOnItemClickListener(new FontItemClickListener(this));
        maskView = (ImageView) findViewById(R.id.frameImageView);
        touchFrame = (FrameLayout) findViewById(R.id.frame5);
        // Both the touch frame and imageView send their touches to onTouch.
        touchFrame.setOnTouchListener(this);

        topPanelA = (LinearLayout) findViewById(R.id.bottom_panel_topb);
        filterPanel = (LinearLayout) findViewById(R.id.bottom_panel_topc);
        cropView = (CropImageView) findViewById(R.id.CropImageView);
        cropFrame = (FrameLayout) findViewById(R.id.frame4);
        topPanelB = (LinearLayout) findViewById(R.id.tool_option_panel);
        textCanvasPanel = (LinearLayout) findViewById(R.id.sticker_panel);
        bottomPanelB = (LinearLayout) findViewById(R.id.bottom_panel_toptop);
        bottomPanelA = (LinearLayout) findViewById(R.id.bottom_panel_tope);
        brushPanel = (LinearLayout) findViewById(R.id.bottom_panel_topd);
        colorPanel = (LinearLayout) findViewById(R.id.bottom_panel_topf);
        bottomFrame = (FrameLayout) findViewById(R.id.frame7);
        imageView = (ImageView) findViewById(R.id.imageView1);
        imageView.setOnTouchListener(this);
    }

    /**
     * Adds one image item per entry in AppState.toolIcons and passes toolViews to the builder.
     * onClick identifies a tool by its position in toolViews, and that position becomes mode.
     */
    private void fillToolPanel() {
        PanelBuilder builder = new PanelBuilder(this);
        int toolCount = AppState.toolIcons.length;
        for (int i = 0; i < toolCount; i++) {
            toolPanel.addView(builder.createImageItem(i, toolViews));
        }
    }

    /**
     * Configures the shared ImageLoader singleton once per activity instance. It uses MD5-named
     * disk cache files, memory and disk caching, RGB_565 bitmaps and a 400 ms fade-in.
     */
    private void initImageLoader() {
        if (imageLoader == null) {
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
            configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
            DisplayImageOptions.Builder displayOptions = new DisplayImageOptions.Builder();
            displayOptions.cacheInMemory(true);
            displayOptions.cacheOnDisk(true);
            displayOptions.bitmapConfig(Bitmap.Config.RGB_565);
            displayOptions.displayer(new FadeInBitmapDisplayer(400));
            configBuilder.defaultDisplayImageOptions(displayOptions.build());
            ImageLoaderConfiguration loaderConfig = configBuilder.build();
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(loaderConfig);
        }
    }

    /**
     * Picks the source file, with the "mpath" extra taking precedence over the tempFile prepared
     * by onCreate. It applies the "backcolor" extra (white by default) to baseFrame, then decodes
     * the photo into sourceBitmap and AppState.workingBitmap.
     */
    private void loadSourceImage() {
        if (getIntent().getStringExtra("mpath") != null) {
            outputUri = Uri.parse(getIntent().getStringExtra("mpath"));
            tempFile = new File(getIntent().getStringExtra("mpath"));
        } else {
            outputUri = Uri.parse(tempFile.getAbsolutePath());
        }
        backColor = getIntent().getIntExtra("backcolor", Color.WHITE);
        baseFrame.setBackgroundColor(backColor);
        sourceBitmap = decodeScaledBitmap(tempFile.getAbsolutePath());
        if (sourceBitmap == null) {
            // the photo cannot be read: there is nothing to edit
            finish();
            return;
        }
        AppState.workingBitmap = sourceBitmap;
        mainView.setImageBitmap(AppState.workingBitmap);

    }

    /**
     * Fits sourceBitmap inside drawArea's current size while keeping its aspect ratio, and stores
     * the result in scaledBitmap. Example: a 1000x900 source in a 1080x800 area first gives height
     * 972, which overflows, so the width becomes 1080*800/972 = 888, giving 888x800. A portrait
     * 600x900 source in 1080x700 gives 466x700. drawArea must already be laid out, because
     * createScaledBitmap rejects a zero width or height.
     */
    public Bitmap getScaledBitmap() {
        int maxWidth = drawArea.getWidth();
        int maxHeight = drawArea.getHeight();
        int originalWidth = sourceBitmap.getWidth();
        int originalHeight = sourceBitmap.getHeight();
        if (originalWidth >= originalHeight) {
            int scaledHeight = originalHeight * maxWidth / originalWidth;
            if (scaledHeight > maxHeight) {
                maxWidth = maxWidth * maxHeight / scaledHeight;
            } else {
                maxHeight = scaledHeight;
            }
        } else {
            int scaledWidth = originalWidth * maxHeight / originalHeight;
            if (scaledWidth > maxWidth) {
                maxHeight = maxHeight * maxWidth / scaledWidth;
            } else {
                maxWidth = scaledWidth;
            }
        }
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, maxWidth, maxHeight, true);
        return scaledBitmap;
    }

    /**
     * Adds one text item per AppState.aspectRatioLabels entry to filterPanel and registers each in
     * strokeButtons. resetState clears both for mode 4, so calling this again does not duplicate
     * items.
     */
    public void fillFilterPanel() {
        PanelBuilder builder = new PanelBuilder(this);
        int filterCount = AppState.aspectRatioLabels.length;
        for (int i = 0; i < filterCount; i++) {
            filterPanel.addView(builder.createTextItem(i, this.strokeButtons));
        }
    }


    /**
     * Leaves the current tool. The first switch restores the panels for the mode being left; in
     * mode 99 it cancels the whole activity, though the remaining steps still run. Then it either
     * commits or discards the edit, and it always ends in mode 99.
     */
    public void resetState() {
        saveButton.setBackgroundResource(R.drawable.save);
        titleText.setText("Photo Editor");
        switch (mode) {
            case 99:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case 4:
                mainPanel.setVisibility(View.VISIBLE);
                topPanelA.setVisibility(View.GONE);
                cropView.setVisibility(View.GONE);
                cropFrame.setVisibility(View.GONE);
                strokeButtons.clear();
                filterPanel.removeAllViews();
                break;
            case 3:
                mainPanel.setVisibility(View.VISIBLE);
                orientationPanel.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);
                break;
            case 2:
                mainPanel.setVisibility(View.VISIBLE);
                subPanel.setVisibility(View.GONE);
                filterViews.clear();
                drawPanel.removeAllViews();
                break;
            case 1:
                mainPanel.setVisibility(View.VISIBLE);
                textPanel.setVisibility(View.GONE);
                textFrame.setVisibility(View.GONE);
                break;
        }
        // Commit path: the edited image becomes AppState.workingBitmap and then sourceBitmap.
        if  (applyPending) {
            if (animating == true) {
                mainView.setImageBitmap(null);
                rotateView.setImageBitmap(null);
                flipView.setImageBitmap(null);
                leftFrame.setVisibility(View.GONE);
                rightFrame.setVisibility(View.GONE);
                animating = false;
                // A zero-angle rotation and an identity scale, both with fill-after, replace the
                // transforms left on the preview views by earlier orientation animations.
                RotateAnimation reverseAnim = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                reverseAnim.setDuration(300);
                reverseAnim.setFillAfter(true);
                reverseAnim.setFillEnabled(true);
                rotateView.startAnimation(reverseAnim);
                ScaleAnimation reverseScale = new ScaleAnimation(1, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                reverseScale.setDuration(500);
                reverseScale.setFillAfter(true);
                reverseScale.setFillEnabled(true);
                rightFrame.startAnimation(reverseScale);
            }
            if (mode == 2) {
                // For the draw mode, the committed image is whatever drawArea currently renders,
                // with transparent borders trimmed.
                AppState.workingBitmap = captureDrawing();
                textCanvasPanel.setVisibility(View.GONE);
                if (brushView != null) {
                    brushView.destroyDrawingCache();
                    textCanvasPanel.removeAllViews();
                }
            }
            else if (mode == 1) {
                if (textSticker != null) {
                    // Editing on the text sticker is ended before drawArea is captured, so the
                    // capture is taken after that call.
                    textSticker.finishEditing();
                }
                AppState.workingBitmap = captureDrawing();
                if (textSticker != null) {
                    textSticker.destroyDrawingCache();
                    textCanvasPanel.removeAllViews();
                }
                textCanvasPanel.setVisibility(View.GONE);
            }

            if (mode == 4) {
                try {
                    // If getCroppedImage throws, AppState.workingBitmap keeps its previous value
                    // and that value is committed.
                    croppedBitmap = cropView.getCroppedImage();
                    AppState.workingBitmap = croppedBitmap;

                } catch (Exception e) {
                }
            }
            sourceBitmap = null;
            sourceBitmap = AppState.workingBitmap;
            applyPending = false;
            mainView.setImageBitmap(sourceBitmap);
            overlayView.setVisibility(View.INVISIBLE);
            if (mode == 2 || mode == 3 || mode == 16 || mode == 13 ||  mode == 14) {
                mainView.setImageBitmap(AppState.workingBitmap);
                sourceBitmap = AppState.workingBitmap;
            }
        }
        else {
            // Discard path: sourceBitmap is shown and republished, and the saved state plus both
            // AppState lists are cleared so no steps from the discarded edit remain.
            if (animating == true) {
                rotateView.setImageBitmap(null);
                flipView.setImageBitmap(null);
                leftFrame.setVisibility(View.GONE);
                rightFrame.setVisibility(View.GONE);
                animating = false;
                RotateAnimation reverseAnim = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                reverseAnim.setDuration(300);
                reverseAnim.setFillAfter(true);
                reverseAnim.setFillEnabled(true);
                rotateView.startAnimation(reverseAnim);
                ScaleAnimation reverseScale = new ScaleAnimation(1, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                reverseScale.setDuration(500);
                reverseScale.setFillAfter(true);
                reverseScale.setFillEnabled(true);
                rightFrame.startAnimation(reverseScale);
                leftFrame.setVisibility(View.GONE);
            }
            overlayView.setVisibility(View.INVISIBLE);
            mainView.setImageBitmap(sourceBitmap);
            AppState.workingBitmap = sourceBitmap;
            AppState.savedState = null;
            AppState.historyList.clear();
            AppState.changeList.clear();
            if (mode == 13) {
                textCanvasPanel.setVisibility(View.GONE);
                if (brushView != null) {
                    brushView.destroyDrawingCache();
                    textCanvasPanel.removeAllViews();
                }
            }
            else if (mode == 14) {
                textCanvasPanel.setVisibility(View.GONE);
                if (textSticker != null) {
                    textSticker.destroyDrawingCache();
                    textCanvasPanel.removeAllViews();
                }
            }
        }

        mode = 99;
    }

    public void saveImage() {
        screenBitmap = captureDrawing();
        File file = new File(outputPath);
        try {
            outputUri = Uri.parse("file://" + file.getPath());
            FileOutputStream fOut = new FileOutputStream(new File(outputPath));
            baseFrame.setDrawingCacheEnabled(true);
            screenBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            Log.d("main", "Error :" + e);
        }
    }
    /**
     * Sizes the footer and button views as fractions of a 1080x1920 reference screen. Example: on
     * a 720x1280 screen, 150/1080 of the width and 150/1920 of the height both give 100 px.
     */
    public void layoutViews()
    {
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(this.getResources().getDisplayMetrics().widthPixels*150/1080,this.getResources().getDisplayMetrics().heightPixels*150/1920);
        cancelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cancelButton.setLayoutParams(cancelParams);
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(this.getResources().getDisplayMetrics().widthPixels*150/1080,this.getResources().getDisplayMetrics().heightPixels*150/1920);
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        saveButton.setLayoutParams(saveParams);
        // The footer spans the full width and is 159/1920 of the screen height.
        RelativeLayout.LayoutParams mainPanelParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080,this.getResources().getDisplayMetrics().heightPixels*159/1920);
        footerLayout.setLayoutParams(mainPanelParams);
        mainPanelParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080,this.getResources().getDisplayMetrics().heightPixels*169/1920);
        mainPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Each of the four orientation buttons gets 270/1080 of the width, so together they fill
        // the screen width exactly; all four share one params object.
        LinearLayout.LayoutParams orientationFrameParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*270/1080,this.getResources().getDisplayMetrics().heightPixels*169/1920);
        rotateLeftView.setLayoutParams(orientationFrameParams);
        rotateRightView.setLayoutParams(orientationFrameParams);
        mirrorHView.setLayoutParams(orientationFrameParams);
        mirrorVView.setLayoutParams(orientationFrameParams);
        // One shared params object, centred in its parent, sizes the five text-panel icons alike.
        RelativeLayout.LayoutParams saveButtonsParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*166/1080,this.getResources().getDisplayMetrics().heightPixels*143/1920);
        saveButtonsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cancelView.setLayoutParams(saveButtonsParams);
        fontView.setLayoutParams(saveButtonsParams);
        textView.setLayoutParams(saveButtonsParams);
        redoView.setLayoutParams(saveButtonsParams);
        undoView.setLayoutParams(saveButtonsParams);
        RelativeLayout.LayoutParams resetParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*70/1080,getResources().getDisplayMetrics().heightPixels*70/1920);
        resetParams.addRule(RelativeLayout.CENTER_VERTICAL);
        resetParams.rightMargin = 20;
        resetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);resetView.setLayoutParams(resetParams);
        RelativeLayout.LayoutParams undoParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*122/1080,getResources().getDisplayMetrics().heightPixels*107/1920);
        undoParams.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * Ignores any result that is not OK. For the known request codes, the child activity's output
     * is expected in AppState.workingBitmap; it is adopted as sourceBitmap and shown, and the
     * editor returns to idle.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == requestEdit || requestCode == requestDraw || requestCode == requestGallery || requestCode == requestText) {
            saveButton.setBackgroundResource(R.drawable.save);
            sourceBitmap = AppState.workingBitmap;
            mainView.setImageBitmap(sourceBitmap);
            mode = 99;
        }
    }

    /**
     * Back never reaches the default handling: it leaves the current tool, or cancels the activity
     * when already idle.
     */
    public void onBackPressed()
    {
        resetState();
    }

    /**
     * Dispatches every click the activity listens to. Tool icons are matched first and return at
     * once. Then come filter thumbnails and the button groups, which highlight by identity. Last,
     * the orientation buttons are matched by view id, and any other id returns without action.
     */
    public void onClick(View view) {
        saveButton.setBackgroundResource(R.drawable.save);
        for (int i = 0; i < toolViews.size(); i++) {
            if (view == toolViews.get(i)) {
                mode = i;
                // Indices above 3 only set mode and return.
                if (i != 0) {

                    if (i != 1) {
                        if (i != 2) {
                            // Orientation mode hides mainView and shows the rotation preview with
                            // the current image. It resets the angles to 0/90 and the flip scales
                            // to ±1, and it creates flipHelper for the flip buttons.
                            if (i == 3) {
                                titleText.setText("Orientation");
                                mainPanel.setVisibility(View.GONE);
                                orientationPanel.setVisibility(View.VISIBLE);
                                animating  = true;
                                flipHelper = new ImageTransforms(this);
                                mainView.setVisibility(View.GONE);
                                leftFrame.setVisibility(View.VISIBLE);
                                rotatingMode = true;
                                AppState.workingBitmap = sourceBitmap;
                                spinAnimation = AnimationUtils.loadAnimation(this, R.anim.turntable_rotation);
                                rotation = 0;
                                startRotation = 90;
                                scaleY = 1;
                                scaleYNegated = -1;
                                scaleX = 1;
                                scaleXNegated = -1;
                                rotateView.setImageBitmap(AppState.workingBitmap);
                                AppState.workingBitmap = sourceBitmap;
                            }
                        }
                        else {
                            // Mode is set to idle before starting DrawActivity, because its result
                            // is handled by onActivityResult rather than resetState.
                            mode = 99;
                            saveButton.setBackgroundResource(R.drawable.save);
                            startActivityForResult(new Intent(this.getApplicationContext(), DrawActivity.class), requestDraw);
                            this.overridePendingTransition(0, 0);
                        }
                    }
                    else {
                        titleText.setText("Edit Text");
                        mainPanel.setVisibility(View.GONE);
                        textPanel.setVisibility(View.VISIBLE);
                        textCanvasPanel.setVisibility(View.VISIBLE);
                        AppState.workingBitmap = sourceBitmap;
                        // A sticker left from an earlier text session is removed before a new one
                        // replaces it.
                        if (textSticker != null) {
                            textCanvasPanel.removeAllViews();
                            textSticker.destroyDrawingCache();
                        }
                        textSticker = new TextOverlayView(this);
                        textSticker.setDrawingCacheEnabled(true);
                        // The sticker panel is sized to the image as fitted into drawArea and
                        // centred, so text is placed over the visible picture.
                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(getScaledBitmap().getWidth(), getScaledBitmap().getHeight());
                        frameParams.gravity = Gravity.CENTER;
                        textCanvasPanel.setLayoutParams(frameParams);
                        textCanvasPanel.addView(textSticker);
                    }
                } else {
                    mode = 99;
                    saveButton.setBackgroundResource(R.drawable.save);
                    showToolMenu(view);
                }
                return;
            }
        }
        for (int i = 0; i < filterViews.size(); i++) {
            if (view == filterViews.get(i)) {
                mainView.setImageBitmap(null);
                mainView.setImageBitmap(this.filterHolder.getBitmap(i));
                break;
            }
        }
        for (int i = 0; i < strokeWidthButtons.size(); i++) {
            if (view == strokeWidthButtons.get(i)) {
                strokeWidthButtons.get(i).setBackgroundResource(R.drawable.font_settings_press_box);
                // Button i sets a width of 20*(i+1): the first gives 20, the third gives 60.
                AppState.strokeWidth = 20 * (i + 1);
                brushView.setStroke(AppState.strokeWidth);
            }
            else {
                strokeWidthButtons.get(i).setBackgroundResource(R.drawable.dotted_box);
            }
        }
        for (int i = 0; i < strokeButtons.size(); i++) {
            if (view == strokeButtons.get(i)) {
                ImageTransforms.setAspectRatio(i, cropView);
                strokeButtons.get(i).setBackgroundResource(R.drawable.font_settings_press_box);
            }
            else {
                strokeButtons.get(i).setBackgroundResource(R.drawable.dotted_box);
            }
        }
        for (int i = 0; i < alphaButtons.size(); i++) {
            if (view == alphaButtons.get(i)) {
                brushView.setStroke(i);
                alphaButtons.get(i).setBackgroundResource(R.drawable.font_settings_press_box);
            }
            else {
                alphaButtons.get(i).setBackgroundResource(R.drawable.dotted_box);
            }
        }
        for (int i = 0; i < colorButtons.size(); i++) {
            if (view == colorButtons.get(i)) {
                brushView.setPaintColor(i);
                colorButtons.get(i).setBackgroundResource(R.drawable.font_settings_press_box);
            }
            else {
                colorButtons.get(i).setBackgroundResource(R.drawable.dotted_box);
            }
        }
        for (int i = 0; i < shapeButtons.size(); i++) {
            if (view == shapeButtons.get(i)) {
                shapeButtons.get(i).setBackgroundResource(R.drawable.font_settings_press_box);
                AppState.strokeStyle = AppState.strokeStyles[i];
                brushView.setStroke(i);
            }
            else {
                shapeButtons.get(i).setBackgroundResource(R.drawable.dotted_box);
            }
        }
        switch (view.getId()) {
            // Coming back from the flip preview switches to the rotation preview and restarts the
            // angles at 0 and 90. Each left turn subtracts 90 from both angles and animates from
            // startRotation to rotation. From a fresh start the animation runs 0 to -90, then -90
            // to -180.
            case R.id.rotate_left:
                rotatingMode = false;
                if (flippedMode) {
                    leftFrame.setVisibility(View.VISIBLE);
                    rightFrame.setVisibility(View.GONE);
                    rotateView.setImageBitmap(AppState.workingBitmap);
                    flipView.setImageBitmap(null);
                    flippedMode = false;
                    rotation = 0;
                    startRotation = 90;
                }
                rotation -= 90;
                startRotation -= 90;
                RotateAnimation rotateAnimation = new RotateAnimation( startRotation, rotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(300);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setFillEnabled(true);
                rotateView.startAnimation(rotateAnimation);
                AppState.workingBitmap = ImageTransforms.rotate(2);
                break;
            case R.id.rotate_right:
                rotatingMode = false;
                if (flippedMode) {
                    leftFrame.setVisibility(View.VISIBLE);
                    rightFrame.setVisibility(View.GONE);
                    rotateView.setImageBitmap(AppState.workingBitmap);
                    flipView.setImageBitmap(null);
                    flippedMode = false;
                    rotation = 0;
                    startRotation = 90;
                }
                // The right turn animates from rotation to startRotation, then advances both
                // angles by 90. From a fresh start it runs 0 to 90, then 90 to 180. After one left
                // turn (rotation -90, start 0) it runs -90 to 0, so mixed turns stay continuous.
                rotateAnimation = new RotateAnimation( rotation, startRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(300);
                rotateAnimation.setFillAfter(true);
                rotation += 90;
                startRotation = rotation + 90;
                rotateAnimation.setFillEnabled(true);
                rotateView.startAnimation(rotateAnimation);
                AppState.workingBitmap = ImageTransforms.rotate(1);
                break;
            case R.id.flip_vertical:
                // The flip preview is reset to the current image, with unit scales, on the first
                // flip after rotating or after entering orientation mode; rotatingMode is true at
                // both points.
                if (!flippedMode || rotatingMode) {
                    rightFrame.setVisibility(View.VISIBLE);
                    leftFrame.setVisibility(View.GONE);
                    flipView.setImageBitmap(AppState.workingBitmap);
                    rotateView.setImageBitmap(null);
                    rotatingMode = false;
                    flippedMode = true;
                    scaleX = 1;
                    scaleXNegated = -1;
                    scaleY = 1;
                    scaleYNegated = -1;
                }
                // With the starting values, X animates from 1 to -1 while Y keeps its current sign
                // (from 1 to 1). Swapping the two X values afterwards makes the next tap on this
                // button animate from -1 back to 1.
                ScaleAnimation scaleAnimation = new ScaleAnimation(scaleX, scaleXNegated, scaleY, -scaleYNegated, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setFillEnabled(true);
                rightFrame.startAnimation(scaleAnimation);
                rightFrame.setSaveEnabled(true);
                tempFlip = scaleXNegated;
                scaleXNegated = scaleX;
                scaleX = tempFlip;
                AppState.workingBitmap = this.flipHelper.flip(2);
                break;
            case R.id.flip_horizontal:
                if (!flippedMode || rotatingMode) {
                    rightFrame.setVisibility(View.VISIBLE);
                    leftFrame.setVisibility(View.GONE);
                    flipView.setImageBitmap(AppState.workingBitmap);
                    rotateView.setImageBitmap(null);
                    rotatingMode = false;
                    flippedMode = true;
                    scaleX = 1;
                    scaleXNegated = -1;
                    scaleY = 1;
                    scaleYNegated = -1;
                }
                // Mirror of the other flip: X keeps its current sign while Y animates from scaleY
                // to scaleYNegated. The Y values are then swapped, so repeated taps alternate.
                scaleAnimation = new ScaleAnimation(scaleX, -scaleXNegated, scaleY, scaleYNegated, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setFillEnabled(true);
                rightFrame.startAnimation(scaleAnimation);
                rightFrame.setSaveEnabled(true);
                tempScale = scaleYNegated;
                scaleYNegated = scaleY;
                scaleY = tempScale;
                AppState.workingBitmap = this.flipHelper.flip(1);
                break;
            default:
                return;
        }
    }



    /**
     * Setup order matters. Screen metrics are stored in the fields and in AppState before
     * findViews sizes the frames and before decodeScaledBitmap divides by the width. The default
     * tempFile must exist before loadSourceImage reads it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_editor);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = AppState.screenWidth = metrics.widthPixels;
        screenHeight = AppState.screenHeight = metrics.heightPixels;
        Intent intent = getIntent();
        imageUri = intent.getStringExtra("imguri");
        outputPath = intent.getStringExtra("output");
        findViews();
        titleText.setText("Photo Editor");
        initImageLoader();
        tempFile = new File(getFilesDir(), "temp_photo" + ".jpg");
        loadSourceImage();
        fillToolPanel();
        findViewById(R.id.cancel_button).setOnClickListener(new BackClickListener(this));
        layoutViews();
    }

    /**
     * System.gc only requests a collection; the runtime may ignore it.
     */
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }


    /**
     * For each stroke, it captures drawArea into AppState.workingBitmap and copies it onto a new
     * ARGB_4444 canvas. Then, for every (x, y) pair in the stroke's flat point array, it draws a
     * blurred 2x2 region from BlurHelper at that point. mainView shows the result after each
     * stroke.
     */
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        RectF targetRect = new RectF();
        for (GestureStroke stroke: gesture.getStrokes()) {
            // Recapturing per stroke means each stroke starts from drawArea as it currently
            // renders, including views added while handling earlier strokes.
            AppState.workingBitmap = captureDrawing();
            gestureBitmapHelper = new BlurHelper(this.getApplicationContext());
            Bitmap output = Bitmap.createBitmap(AppState.workingBitmap.getWidth(), AppState.workingBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(AppState.workingBitmap, 0, 0, null);
            float[] points = stroke.points;
            // The points alternate x and y, so the loop steps by two and a stroke with n points
            // runs n times.
            for (int x=0; x < points.length; x=x+2) {
                float centerX = points[x];
                float centerY = points[x+1];
                float left = centerX;
                float top = centerY;
                float right = left + 2;
                float bottom = top + 2;
                targetRect.set(left, top, right, bottom);
                TextView view = new TextView(getApplicationContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                params.setMargins((int) targetRect.left, (int) targetRect.top, 0, 0);
                view.setText("  ");
                // An empty TextView is added to drawArea at each point's position, so drawArea
                // gains one child per processed point.
                drawArea.addView(view, params);
                Bitmap blurredBitmap = gestureBitmapHelper.blurRegion(targetRect, 2);
                canvas.drawBitmap(blurredBitmap, targetRect.left, targetRect.top, null);
            }
            mainView.setImageBitmap(output);
        }
    }


    /**
     * The seek bar callbacks exist only to satisfy the listener interface and have no effect.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The masked action codes are 0 down, 1 up, 2 move, 5 second pointer down and 6 pointer up.
     * Both branches show maskView and set its image matrix: ZoomHelper's static matrix in zoom
     * mode, or drawMatrix otherwise. Returning true keeps the rest of the gesture coming to this
     * listener.
     */
    public boolean onTouch(View view, MotionEvent event) {
        ImageView target;
        Matrix zoomMatrix;
        if (this.zoomMode) {
            this.maskView.setVisibility(View.VISIBLE);
            switch (event.getAction() & 255) {
                case 0:
                    ZoomHelper.onTouchDown(view, event);
                    break;
                case 1:
                    ZoomHelper.onTouchUp(view, event);
                    break;
                case 2:
                    ZoomHelper.onTouchMove(view, event);
                    break;
                case 5:
                    ZoomHelper.onPointerDown(view,event);
                    break;
                case 6:
                    ZoomHelper.onPointerUp(view,event);
                    break;
            }
            target = this.maskView;
            zoomMatrix = ZoomHelper.matrix;
        }
        else {
            if (!this.touchActive) {
                return false;
            }
            this.maskView.setVisibility(View.VISIBLE);
            switch (event.getAction() & 255) {
                case 0:
                    // A first finger snapshots the matrix and the touch point and starts a drag.
                    this.lastMatrix.set(this.drawMatrix);
                    this.lastPoint.set(event.getX(), event.getY());
                    this.touchMode = 6;
                    this.touchPoints = null;
                    break;
                case 1:
                    this.touchMode = 5;
                    this.touchPoints = null;
                    break;
                case 2:
                    if (this.touchMode == 6) {
                        // Each move rebuilds from the snapshot and translates by the total offset
                        // since the down, so offsets do not accumulate. Example: a down at
                        // (100,100) and a move at (130,90) translate by (30,-10).
                        this.drawMatrix.set(this.lastMatrix);
                        this.drawMatrix.postTranslate(event.getX() - this.lastPoint.x, event.getY() - this.lastPoint.y);
                    }
                    else if (this.touchMode == 7 && event.getPointerCount() == 2) {
                        // The scale is the current spacing over the spacing at second-finger down,
                        // applied about the midpoint recorded then. Example: 200 px growing to 300
                        // px gives 1.5. Spacings of 10 px or less leave the matrix at the
                        // snapshot.
                        float newDistance = spacing(event);
                        this.drawMatrix.set(this.lastMatrix);
                        if (newDistance > 10.0f) {
                            float scale = newDistance / this.oldDistance;
                            this.drawMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                            break;
                        }
                    }
                    break;
                case 5:
                    // Records the spacing, the matrix and the midpoint as the reference for pinch
                    // scaling, and switches to zoom.
                    this.oldDistance = spacing(event);
                    this.lastMatrix.set(this.drawMatrix);
                    midPointOf(this.midPoint, event);
                    this.touchMode = 7;
                    this.touchPoints = new float[4];
                    this.touchPoints[0] = event.getX(0);
                    this.touchPoints[1] = event.getX(1);
                    this.touchPoints[2] = event.getY(0);
                    this.touchPoints[3] = event.getY(1);
                    break;
                case 6:
                    // After any finger lifts, touchMode 5 makes later moves do nothing until a new
                    // first-finger down.
                    this.touchMode = 5;
                    this.touchPoints = null;
                    break;
            }
            target = this.maskView;
            zoomMatrix = this.drawMatrix;
        }
        target.setImageMatrix(zoomMatrix);
        return true;
    }
    /**
     * Sized by layoutViews to the full screen width.
     */
    RelativeLayout footerLayout;
    public final float minScale = 0;
    ImageView imageView;
    LinearLayout sizePanel;

    ProgressDialog progressDialog = null;
    public final float[] emptyFloats =null;
    /**
     * Snapshot of drawMatrix and of the first touch point, taken when a gesture starts; moves are
     * measured against them.
     */
    Matrix lastMatrix = new Matrix();
    PointF lastPoint = new PointF();



    /**
     * These listener objects are built while the activity instance is constructed, before
     * onCreate; findViews and showToolMenu attach the ones they use.
     */
    View.OnClickListener onClickTool0 = new EffectClickListener(this);
    View.OnClickListener onClickTool1 = new PresetClickListener(this);
    View.OnClickListener onClickSave = new SaveAndFinishListener(this);
    View.OnClickListener colorPickerClickListener = new OpenColorPickerListener(this);
    View.OnClickListener onClickUndo = new ToolbarActionListener(this);
    View.OnClickListener onClickFont = new SendTextListener(this);
    View.OnClickListener onClickRedo = new EditTextModeListener(this);
    View.OnClickListener onClickMirror = new ShowListModeListener(this);
    View.OnClickListener onClickCancel = new ShowToolsClickListener(this);

    /**
     * Start and end scales for the flip preview animations; a flip swaps its axis pair, so the
     * next tap on the same button reverses direction.
     */
    float scaleX = 1;
    float scaleXNegated = -1;
    float scaleY = 1;
    float scaleYNegated = -1;

    LinearLayout mainPanel;
    ImageView undoView;
    ImageView resetView;
    ImageView cancelView;
    ImageView redoView;
    LinearLayout subPanel;

    ImageView textView;
    ImageView mirrorHView;
    /**
     * Temporary for swapping scaleX and scaleXNegated.
     */
    float tempFlip;

    /**
     * Receives taps on the popup menu entries built by showToolMenu.
     */
    AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);

}
