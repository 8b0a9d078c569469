/*
 * Previews a slideshow made from photos saved in the app's temp folder and exports it as an MP4
 * through FFmpeg. onCreate loads the slide images and fills AppState.slidePaths with each photo
 * thirty times. It then starts PlaybackController, which re-posts itself on uiHandler and calls
 * advanceSlide to load the next path through Glide and refresh the seek bar and time labels. The
 * chosen frame, GPUImage filter, stickers and music are held in AppState, PreferenceManager and
 * the MediaPlayer field mp. For export, ImageDecodeTask redraws every photo with composeFrame into
 * slide_%05d.jpg files and then starts FfmpegCommandTask, which builds an '&'-separated argument
 * string for runFfmpeg. A com.servicecomplete broadcast, listened for between onResume and
 * onPause, dismisses the wait dialog, recomputes the timeline and restarts playback.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import drarinor.jamsco.webservice.DownloadListener;
import drarinor.jamsco.webservice.ImageCreatorService;
import drarinor.jamsco.webservice.VideoInfo;
import drarinor.jamsco.webservice.ReadyMarker;
import drarinor.jamsco.webservice.ThemeType;
import drarinor.jamsco.webservice.ThumbnailInfo;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.LoadingDialog;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerEntry;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerListActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerTag;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerTouchSingleFingerView;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.jamsco.webservice.BitmapUtils;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.FileUtils;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.HorizontalListView;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;
import app.videolist.VideoListAdapter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import model.CropRect;
import model.MusicSelection;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.IFFilters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements GPUImage.ResponseListener so filtered sample bitmaps arrive in response(), and
 * DownloadListener so a finished frame download arrives in onDownloadComplete.
 */
public class valentinedaymoviemaker_ImageToVideoMakerActivity extends Activity
        implements View.OnClickListener, GPUImage.ResponseListener<Bitmap>, DownloadListener, ReadyMarker {

    /**
     * Request codes matched in onActivityResult; 0x5c is 92, so none of the four values collide.
     */
    private static final int IMG_TO_VIDEO = 0x5c;
    private static final int MUSIC_REQUEST_CODE = 91;
    private static final int PICK_STICKER_REQUEST_CODE = 4;
    private static final int VIDEO_REQUEST_CODE = 111;
    /**
     * These static flags outlive one activity instance, which is why onCreate resets
     * isSlideshowActive, isOptionsPanelOpen and isMusicPanelOpen each time.
     */
    public static boolean isSlideshowActive;
    public static int selectedOriginalIndex;
    static String outputDirectory;
    /**
     * Read by onBackPressed to decide which panel a back press closes before the screen itself
     * exits.
     */
    public static boolean isOptionsPanelOpen;
    public static boolean isMusicPanelOpen;
    public static int selectedPreview;
    /**
     * Static path of the audio used for preview and export: set from the music picker result, or
     * in AudioCopyThread to the copied theme track when no track was picked.
     */
    private static String musicPath;
    /**
     * Decoded slide photos in the same order as the files loadSlides lists; showSlide reads from
     * it, and being static it is cleared by onCreate before refilling.
     */
    public static ArrayList<Bitmap> slideBitmaps = new ArrayList<>();
    LinearLayout optionsPanel;
    View stickerPanel;
    /**
     * Playback tick counter, not a photo index: each photo fills 30 consecutive entries of
     * AppState.slidePaths, so tick 45 is halfway through the second photo.
     */
    int currentSlide;
    LinearLayout bottomBar;
    FFmpeg ffmpeg;
    Context appContext;
    View cropView;
    ArrayList<String> imageFiles;
    int totalDurationMs;
    HorizontalScrollView effectsScrollView;
    View stickerTools;
    GPUImage gpuImageFilter;
    String framesDir;
    RelativeLayout controlBar;
    /**
     * Output length in seconds that the ffmpeg commands pass to -t.
     */
    float totalSeconds;
    FrameLayout previewLayout;
    String audioName;
    TextView timeLabel;
    View topOverlay;
    TextView totalTimeLabel;
    String[] assetFrames;
    TextView musicNameLabel;
    TextView hintLabel;
    /**
     * Side length in pixels that loadFrameDimens uses to turn dimen.txt percentages into preview
     * margins.
     */
    int previewWidth;
    TextView musicStartLabel;
    /**
     * Kept so FrameLoadTask.doInBackground can check isCancelled before posting each thumbnail.
     */
    FrameLoadTask frameLoadTask;
    TextView musicDurationLabel;
    TextView durationValueLabel;
    HorizontalScrollView themeScroll;
    TextView speedLabel;
    HorizontalScrollView bottomScroll;
    TextView slideDurationLabel;
    TextView currentTimeLabel;
    TextView frameSecondsLabel;
    int thumbnailIndex;
    ImageLoader imageLoader;
    File themeDir;
    DisplayImageOptions displayOptions;
    boolean initialized;
    DisplayImageOptions thumbDisplayOptions;
    ProgressDialog progressDialog;
    ProgressDialog ffmpegDialog;
    CircularProgressView progressView;
    ImageView addMusicButton;
    RecyclerView effectsRecycler;
    ImageView backButton;
    RelativeLayout previewBar;
    ImageButton decrementButton;
    ImageButton incrementButton;
    int defaultSpeed;
    ImageView stopPlaybackButton;
    SeekBar slideSeekBar;
    ImageView playPauseButton;
    int screenMinSize;
    ImageView exportButton;
    /**
     * Side of the square export canvas in pixels; composeFrame draws every slide at this size.
     */
    int canvasSize;
    ImageView toggleButton;
    ImageView firstToolButton;
    String[] assetNames;
    ImageView toggleButton2;
    ImageView secondToolButton;
    VideoListAdapter themeAdapter;
    ArrayList<LinearLayout> themeLayouts;
    ImageView thirdToolButton;
    /**
     * Gate for response(): set false while FrameLoadTask prepares and true once ThumbnailTask
     * starts, so filter results that arrive while it is false are dropped.
     */
    boolean imagesReady;
    ImageView settingsIcon;
    ImageView fourthToolButton;
    ArrayList<LinearLayout> originalLayouts;
    ImageView fifthToolButton;
    HorizontalListView themeList;
    ImageView toggleControlsButton;
    View loadingOverlay;
    ImageView toggleImageButton;
    SeekBar musicSeekBar;
    PreferenceManager preferences;
    ImageView toggleManageButton;
    ImageView toggleDurationButton;
    ArrayList<ThemeType> themes;
    ImageView toggleEffectsButton;
    SeekBar speedSeekBar;
    ImageView stickerButton;
    ImageView toggleVideoButton;
    Button showSecondsButton;
    int selectedOption;
    Button durationButtonA;
    RelativeLayout topBar;
    /**
     * Position in thumbnailInfos of the downloaded frame being restored; loadFrameDimens reads
     * that entry.
     */
    int frameStartIndex;
    Button durationButtonB;
    LinearLayout themeContainer;
    Button durationButtonC;
    ImageView previewImage;
    Button durationButtonD;
    LinearLayout originalContainer;
    ImageView previewButton;
    Button durationButtonE;
    LinearLayout frameContainer;
    /**
     * Seconds into the picked track where None-theme export audio starts; the picker returns
     * milliseconds and onActivityResult divides by 1000.
     */
    double musicStartSeconds;
    int sliderMax;
    LinearLayout effectsContainer;
    /**
     * Folder the None-theme ffmpeg command reads slide_%05d.jpg from, the same temp folder
     * saveSlideImage writes to.
     */
    String tempFramesDir;
    TextView titleView;
    RelativeLayout musicPanel;
    File musicTempFile;
    int viewMode = 2;
    /**
     * Panel state for onBackPressed: 99, written as 0x63 there, means no side panel is open, so
     * back from any other value returns here first.
     */
    int currentPanel = 99;
    int thumbnailSize = 0;
    /**
     * AppState.selectedFilterIndex indexes this list, with -1 meaning no filter.
     */
    List<GPUImageFilter> filterList = new ArrayList<>();
    boolean finishOnExit = false;
    String outputPath = null;
    ArrayList<String> speedOptions = null;
    /**
     * Main-thread handler that carries the PlaybackController tick chain.
     */
    Handler uiHandler = new Handler();
    ArrayList<FrameLayout> itemLayouts = new ArrayList<>();
    ArrayList<FrameLayout> itemContainers = new ArrayList<>();
    boolean loadingFrames = false;
    /**
     * While true, advanceSlide leaves the slide seek bar alone so ticks don't move it under the
     * user's finger.
     */
    boolean isSeekDragging = false;
    private boolean isPaused = false;
    Boolean filterSelected = false;
    /**
     * Compared with the index passed to showSlide; when both match, showSlide shows the following
     * bitmap, so -1 with -1 shows the first photo.
     */
    int selectedSlideIndex = -1;
    public static int selectedPosition;
    int currentPosition;
    int secondsPerSlide;
    int selectedTheme;
    int clickCount;
    boolean isExportRunning;
    boolean isPlaybackRequested;
    int screenWidth;
    int screenHeight;
    /**
     * Frame choices: asset frames first, then each folder under files/VideoFrame, so
     * AppState.selectedFrameIndex and frameStartIndex index into this order.
     */
    ArrayList<ThumbnailInfo> thumbnailInfos = new ArrayList<>();
    /**
     * One object serves as both the tick task posted to uiHandler and the play, pause and stop
     * controller.
     */
    PlaybackController playbackController = new PlaybackController();
    MediaPlayer mp = null;
    /**
     * Listener objects are built once per instance with a reference to this activity so they can
     * call back into it; init and onCreate attach them to views.
     */
    View.OnClickListener addMusicListener = new AddMusicClickListener(this);
    View.OnClickListener backButtonListener = new BackButtonListener(this);
    View.OnClickListener itemSelectListener = new ItemSelectListener(this);
    View.OnClickListener itemPreviewListener = new ItemPreviewClickListener(this);
    public View.OnClickListener removeMusicListener = new RemoveMusicClickListener(this);
    View.OnClickListener playPauseListener = new PlayPauseClickListener(this);
    View.OnClickListener exportListener = new ExportClickListener(this);
    View.OnClickListener toggleListener = new ToggleClickListener(this);
    View.OnClickListener decrementListener = new DecrementDurationClickListener(this);
    View.OnClickListener incrementListener = new IncrementDurationClickListener(this);
    View.OnClickListener openStickerListListener = new OpenStickerListClickListener(this);
    /**
     * Destination MP4 of the latest export, set by FfmpegCommandTask.
     */
    String currentOutputFilePath = "";
    Runnable initRunnable = new InitRunnable(this);
    /**
     * Seconds per photo taken from preferences; the tick delay is this times 50 ms, so 2.0 gives
     * 100 ms ticks.
     */
    float playbackScale = 2.0F;
    int sliderOffset = 0;
    Runnable playbackRunnable = new PlaybackProgressRunnable2(this);
    String selectedMusicPath = null;
    /**
     * Registered in onResume and unregistered in onPause; the two calls must stay paired.
     */
    private ProgressReceiver progressReceiver = new ProgressReceiver();
    String[] filterNames = new String[]{"1977", "Amaro", "Hefe", "Hadson", "Inkwell", "Lomo", "Lord Kelvin", "Nashville", "Rise", "Sierra", "Toaster", "Valencia", "Walden", "Xp roll"};
    /**
     * Seconds per photo as text: showSlide parses it for the hold time, and the None-theme command
     * uses it in the input rate 1/slideSeconds.
     */
    String defaultSeconds = "2";
    String slideSeconds = "2";
    /**
     * Replaced by the object from getLastNonConfigurationInstance when one exists, otherwise given
     * the picked music path.
     */
    private MusicSelection musicSelection = new MusicSelection();
    PlaybackHandler playbackHandler = new PlaybackHandler();

    /**
     * Draws one export slide from AppState.currentBitmap onto a new canvasSize square and returns
     * it; the caller stores the result back into AppState.currentBitmap. Layers go background,
     * photo, frame image, then stickers, so stickers stay above the frame. The filter cases also
     * overwrite AppState.currentBitmap with the filtered photo before drawing. previewLayout must
     * already be laid out, because its width and height divide the sticker coordinates.
     */
    private Bitmap composeFrame(boolean isFrameAdded, boolean isFilterAdded) {
        int canvasWidth = previewLayout.getWidth();
        int canvasHeight = previewLayout.getHeight();
        Paint paint = new Paint();
        // A black preference gives a black fill; any other value uses a fixed color resource
        // rather than the stored color.
        if (PreferenceManager.getBackgroundColor() == Color.BLACK) {
            paint.setColor(Color.BLACK);
        } else {
            paint.setColor(getResources().getColor(2131034249));
        }
        Bitmap composed = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(composed);
        canvas.drawRect(0, 0, canvasSize, canvasSize, paint);
        // Stays null when no frame is drawn or the frame has no known window; null sends the photo
        // to the centered drawing path.
        CropRect dimens;
        ThumbnailInfo frameThumb = null;
        if (isFrameAdded) {
            frameThumb = thumbnailInfos.get(AppState.selectedFrameIndex);
            // Frame paths containing the package name read their window from dimen.txt beside the
            // frame; other frames go through computeThemeLayout, which gives null, so they take
            // the centered branches below.
            if (frameThumb.path.contains(getPackageName())) {
                dimens = computeFrameDimensions(frameThumb);
            } else {
                dimens = computeThemeLayout(canvasSize, canvasSize);
            }
        } else {
            dimens = null;
        }
        if (isFilterAdded && isFrameAdded) {
            // GPUImage produces a filtered copy, which replaces AppState.currentBitmap so every
            // later drawing step uses the filtered photo.
            gpuImageFilter.setFilter(filterList.get(AppState.selectedFilterIndex));

            gpuImageFilter.setImage(AppState.currentBitmap);
            AppState.currentBitmap = gpuImageFilter.getBitmapWithFilterApplied();
            if (dimens == null) {
                // Without a window the photo is fitted and centered; a fitted result of 1080x720
                // on a 1080 canvas would land at (0, 180).
                Bitmap scaledBmp = BitmapUtils.fitToCanvas(AppState.currentBitmap);
                canvas.drawBitmap(scaledBmp, canvas.getWidth() / 2 - scaledBmp.getWidth() / 2,
                        canvas.getHeight() / 2 - scaledBmp.getHeight() / 2, null);
            } else {
                // Stretches the photo to exactly the window size without keeping its aspect ratio,
                // then places it at the window's top-left corner.
                Bitmap filteredBitmap = Bitmap.createScaledBitmap(AppState.currentBitmap, dimens.width, dimens.height, false);
                canvas.drawBitmap(filteredBitmap, dimens.left, dimens.top, null);
            }
            Bitmap thumbBitmap = null;
            try {
                thumbBitmap = BitmapUtils.decodeSampledAsset(appContext, frameThumb.path.replace("assets://", ""), AppState.canvasSize, AppState.canvasSize);
                thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, canvasSize, canvasSize, false);
                canvas.drawBitmap(thumbBitmap, 0, 0, null);

            } catch (Throwable e2) {
                thumbBitmap = BitmapUtils.decodeSampledFile(appContext, frameThumb.path.replace("thumb", "frame").replace("file://", ""), AppState.canvasSize, AppState.canvasSize);
                thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, canvasSize, canvasSize, false);
                canvas.drawBitmap(thumbBitmap, 0, 0, null);
            }
            // Sticker positions are in preview pixels and are scaled to canvas pixels, x and width
            // by width, y and height by height; x 240 on a 720-wide preview becomes 360 on a 1080
            // canvas.
            for (int index = 0; index < AppState.stickers.size(); index++) {
                StickerEntry stickerEntry = AppState.stickers.get(index);
                StickerTouchSingleFingerView stickerView = stickerEntry.view;
                int x = (int) (stickerView.getImageX() * canvasSize) / canvasWidth;
                int y = (int) (stickerView.getImageY() * canvasSize) / canvasHeight;
                int width = stickerView.getImageWidth() * canvasSize / canvasWidth;
                int height = stickerView.getImageHeight() * canvasSize / canvasHeight;
                int r = (int) stickerView.getRotation();
                BitmapDrawable drawable = (BitmapDrawable) stickerView.getBitmapDrawable();
                Bitmap b = drawable.getBitmap();
                if (b != null) {
                    // Scaled first, then rotated by the sticker's whole-degree rotation; the
                    // rotated bitmap can be larger than width by height and is still drawn from
                    // (x, y).
                    b = rotateAndScale(b, r, width, height);
                    canvas.drawBitmap(b, x, y, null);
                }
            }
        } else if (isFilterAdded) {
            gpuImageFilter.setFilter(filterList.get(AppState.selectedFilterIndex));
            gpuImageFilter.setImage(AppState.currentBitmap);
            AppState.currentBitmap = gpuImageFilter.getBitmapWithFilterApplied();
            Bitmap scaledBmp = BitmapUtils.fitToCanvas(AppState.currentBitmap);
            canvas.drawBitmap(scaledBmp, canvas.getWidth() / 2 - scaledBmp.getWidth() / 2,
                    canvas.getHeight() / 2 - scaledBmp.getHeight() / 2, null);
            for (int index = 0; index < AppState.stickers.size(); index++) {
                StickerEntry stickerEntry = AppState.stickers.get(index);
                StickerTouchSingleFingerView stickerView = stickerEntry.view;
                int x = (int) (stickerView.getImageX() * canvasSize) / canvasWidth;
                int y = (int) (stickerView.getImageY() * canvasSize) / canvasHeight;
                int width = stickerView.getImageWidth() * canvasSize / canvasWidth;
                int height = stickerView.getImageHeight() * canvasSize / canvasHeight;
                int r = (int) stickerView.getRotation();
                BitmapDrawable drawable = (BitmapDrawable) stickerView.getBitmapDrawable();
                Bitmap b = drawable.getBitmap();
                if (b != null) {
                    b = rotateAndScale(b, r, width, height);
                    canvas.drawBitmap(b, x, y, null);
                }
            }
        } else if (isFrameAdded) {
            if (dimens == null) {
                Bitmap scaledBmp = BitmapUtils.fitToCanvas(AppState.currentBitmap);
                canvas.drawBitmap(scaledBmp, canvas.getWidth() / 2 - scaledBmp.getWidth() / 2,
                        canvas.getHeight() / 2 - scaledBmp.getHeight() / 2, null);
            } else {
                Bitmap filteredBitmap = Bitmap.createScaledBitmap(AppState.currentBitmap, dimens.width, dimens.height, false);
                canvas.drawBitmap(filteredBitmap, dimens.left, dimens.top, null);
            }

            Bitmap thumbBitmap = null;
            try {
                thumbBitmap = BitmapUtils.decodeSampledAsset(appContext, frameThumb.path.replace("assets://", ""), AppState.canvasSize, AppState.canvasSize);
                thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, canvasSize, canvasSize, false);
                canvas.drawBitmap(thumbBitmap, 0, 0, null);

            } catch (Throwable e2) {
                thumbBitmap = BitmapUtils.decodeSampledFile(appContext, frameThumb.path.replace("thumb", "frame").replace("file://", ""), AppState.canvasSize, AppState.canvasSize);
                thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, canvasSize, canvasSize, false);
                canvas.drawBitmap(thumbBitmap, 0, 0, null);
            }
            for (int index = 0; index < AppState.stickers.size(); index++) {
                StickerEntry stickerEntry = AppState.stickers.get(index);
                StickerTouchSingleFingerView stickerView = stickerEntry.view;
                int x = (int) (stickerView.getImageX() * canvasSize) / canvasWidth;
                int y = (int) (stickerView.getImageY() * canvasSize) / canvasHeight;
                int width = stickerView.getImageWidth() * canvasSize / canvasWidth;
                int height = stickerView.getImageHeight() * canvasSize / canvasHeight;
                int r = (int) stickerView.getRotation();
                BitmapDrawable drawable = (BitmapDrawable) stickerView.getBitmapDrawable();
                Bitmap b = drawable.getBitmap();
                if (b != null) {
                    b = rotateAndScale(b, r, width, height);
                    canvas.drawBitmap(b, x, y, null);
                }
            }
        } else {
            Bitmap scaledBmp = BitmapUtils.fitToCanvas(AppState.currentBitmap);
            canvas.drawBitmap(scaledBmp, canvas.getWidth() / 2 - scaledBmp.getWidth() / 2,
                    canvas.getHeight() / 2 - scaledBmp.getHeight() / 2, null);
            for (int index = 0; index < AppState.stickers.size(); index++) {
                StickerEntry stickerEntry = AppState.stickers.get(index);
                StickerTouchSingleFingerView stickerView = stickerEntry.view;
                int x = (int) (stickerView.getImageX() * canvasSize) / canvasWidth;
                int y = (int) (stickerView.getImageY() * canvasSize) / canvasHeight;
                int width = stickerView.getImageWidth() * canvasSize / canvasWidth;
                int height = stickerView.getImageHeight() * canvasSize / canvasHeight;
                int r = (int) stickerView.getRotation();
                BitmapDrawable drawable = (BitmapDrawable) stickerView.getBitmapDrawable();
                Bitmap b = drawable.getBitmap();
                if (b != null) {
                    b = rotateAndScale(b, r, width, height);
                    canvas.drawBitmap(b, x, y, null);
                }
            }
        }
        return composed;
    }

    @SuppressLint("NewApi")
    String formatDuration(long durationMs) {
        String duration = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(durationMs),
                TimeUnit.MILLISECONDS.toSeconds(durationMs)
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(durationMs)));

        return duration;
    }

    // Fills in the margins of the built-in frames; the result is never returned.
    private CropRect computeThemeLayout(int w, int h) {
        CropRect dimens = new CropRect();
        // Index 0 and any index outside 1 to 17, including -1 for no frame, go straight to null.
        switch (AppState.selectedFrameIndex) {
            case 0:
                return null;
            case 1:
            case 2:
            case 3:
                dimens.left = (w * 0) / 100;
                dimens.top = (h * 0) / 100;
                dimens.width = w - (dimens.left + (w * 0) / 100);
                dimens.height = h - (dimens.top + (h * 0) / 100);
                return null;
            // Example for case 4 on a 1000x1000 canvas: left 30, top 100, width 1000 - (30 + 50) =
            // 920, height 1000 - (100 + 100) = 800; the third and fourth percentages act as right
            // and bottom margins.
            case 4:
                dimens.left = (w * 3) / 100;
                dimens.top = (h * 10) / 100;
                dimens.width = w - (dimens.left + (w * 5) / 100);
                dimens.height = h - (dimens.top + (h * 10) / 100);
                return null;
            case 5:
                dimens.left = (w * 5) / 100;
                dimens.top = (h * 30) / 100;
                dimens.width = w - (dimens.left + (w * 5) / 100);
                dimens.height = h - (dimens.top + (h * 10) / 100);
                return null;
            case 6:
                dimens.left = (w * 12) / 100;
                dimens.top = (h * 15) / 100;
                dimens.width = w - (dimens.left + (w * 12) / 100);
                dimens.height = h - (dimens.top + (h * 20) / 100);
                return null;
            case 7:
                dimens.left = (w * 5) / 100;
                dimens.top = (h * 5) / 100;
                dimens.width = w - (dimens.left + (w * 5) / 100);
                dimens.height = h - (dimens.top + (h * 5) / 100);
                return null;
            case 8:
                dimens.left = (w * 12) / 100;
                dimens.top = (h * 10) / 100;
                dimens.width = w - (dimens.left + (w * 12) / 100);
                dimens.height = h - (dimens.top + (h * 25) / 100);
                return null;
            case 9:
                dimens.left = (w * 10) / 100;
                dimens.top = (h * 10) / 100;
                dimens.width = w - (dimens.left + (w * 15) / 100);
                dimens.height = h - (dimens.top + (h * 20) / 100);
                return null;
            case 10:
                dimens.left = (w * 15) / 100;
                dimens.top = (h * 15) / 100;
                dimens.width = w - (dimens.left + (w * 15) / 100);
                dimens.height = h - (dimens.top + (h * 24) / 100);
                return null;
            case 11:
                dimens.left = (w * 10) / 100;
                dimens.top = (h * 25) / 100;
                dimens.width = w - (dimens.left + (w * 20) / 100);
                dimens.height = h - (dimens.top + (h * 20) / 100);
                return null;
            case 12:
                dimens.left = (w * 12) / 100;
                dimens.top = (h * 12) / 100;
                dimens.width = w - (dimens.left + (w * 12) / 100);
                dimens.height = h - (dimens.top + (h * 12) / 100);
                return null;
            case 13:
                dimens.left = (w * 40) / 100;
                dimens.top = (h * 20) / 100;
                dimens.width = w - (dimens.left + (w * 12) / 100);
                dimens.height = h - (dimens.top + (h * 25) / 100);
                return null;
            case 14:
            case 16:
                dimens.left = (w * 6) / 100;
                dimens.top = (h * 1) / 100;
                dimens.width = w - (dimens.left + (w * 6) / 100);
                dimens.height = h - (dimens.top + (h * 25) / 100);
                return null;
            case 15:
                dimens.left = (w * 12) / 100;
                dimens.top = (h * 8) / 100;
                dimens.width = w - (dimens.left + (w * 12) / 100);
                dimens.height = h - (dimens.top + (h * 5) / 100);
                return null;
            case 17:
                dimens.left = (w * 15) / 100;
                dimens.top = (h * 12) / 100;
                dimens.width = w - (dimens.left + (w * 15) / 100);
                dimens.height = h - (dimens.top + (h * 12) / 100);
                return null;
        }
        return null;
    }

    /**
     * Reads the frame window from dimen.txt in the frame's folder: four whitespace-separated
     * percentages of AppState.canvasSize for the left, top, right and bottom margins. With canvas
     * 1080 and "10 20 5 15": left 108, top 216, width 1080 - (108 + 54) = 918, height 1080 - (216
     * + 162) = 702. A missing file or too few numbers throws, the throwable is swallowed, and
     * fields assigned before it keep their values, the rest the full canvas.
     */
    private CropRect computeFrameDimensions(ThumbnailInfo frameThumb) {
        String dimenPath = new File(frameThumb.path).getParentFile().getPath() + "/dimen.txt";
        int[] iDimens;
        CropRect res = new CropRect();
        res.left = 0;
        res.top = 0;
        res.width = AppState.canvasSize;
        res.height = AppState.canvasSize;
        try {
            BufferedReader tmp = new BufferedReader(new InputStreamReader(new FileInputStream(dimenPath.replace("file:", ""))));
            iDimens = parseIntArray(tmp.readLine());
            res.left = (AppState.canvasSize * iDimens[0]) / 100;
            res.top = (AppState.canvasSize * iDimens[1]) / 100;
            int imgHeightRatio = (AppState.canvasSize * iDimens[3]) / 100;
            res.width = AppState.canvasSize - (res.left + (AppState.canvasSize * iDimens[2]) / 100);
            res.height = AppState.canvasSize - (res.top + imgHeightRatio);
            tmp.close();
        } catch (Throwable dimen) {
        }
        return res;
    }

    /**
     * Writes AppState.currentBitmap as a quality-100 JPEG named slide_ plus a five-digit index, so
     * index 7 gives slide_00007.jpg, into the temp folder or, with toTemp false, the app folder.
     * Nothing is written unless the temp folder already exists, whichever target is chosen. A
     * failure to open the file prints the stack trace and returns; failures while writing are
     * ignored.
     */
    private void saveSlideImage(int index, boolean toTemp) {
        if (new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987)
                + "/temp").exists()) {
            String dirPath;
            if (toTemp) {
                dirPath = Environment.getExternalStorageDirectory().getPath() + "/"
                        + getResources().getString(2131623987) + "/temp";
            } else {
                dirPath = Environment.getExternalStorageDirectory().getPath() + "/"
                        + getResources().getString(2131623987);
            }
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(new File(dirPath,
                        "slide_" + String.format(Locale.US, "%05d", index) + ".jpg"));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // Always writes the shared AppState.currentBitmap, so callers must set it to the
                // slide for this index first.
                AppState.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("WrongConstant")
    final void showSlide(ImageView slideTransition, int imageIndex, boolean isForward) {
        // Hold time in ms from slideSeconds, so "2" gives 2000.
        int animDuration = (int) (Float.parseFloat(slideSeconds) * 1000);

        slideTransition.setVisibility(View.INVISIBLE);
        if (selectedSlideIndex != imageIndex) {
            if (slideBitmaps.size() > 0) {
                int index = AppState.selectedFilterIndex;
                if (index != -1) {
                    gpuImageFilter.setFilter(filterList.get(index));
                    gpuImageFilter.setImage(slideBitmaps.get(imageIndex));
                    Bitmap saveImage = gpuImageFilter.getBitmapWithFilterApplied();
                    slideTransition.setImageBitmap(saveImage);

                } else {
                    Bitmap saveImage = slideBitmaps.get(imageIndex);
                    slideTransition.setImageBitmap(saveImage);

                }
            }
        } else {
            if (slideBitmaps.size() > 0) {
                int index = AppState.selectedFilterIndex;
                if (index != -1) {
                    gpuImageFilter.setFilter(filterList.get(index));
                    gpuImageFilter.setImage(slideBitmaps.get(imageIndex + 1));
                    Bitmap saveImage = gpuImageFilter.getBitmapWithFilterApplied();
                    slideTransition.setImageBitmap(saveImage);
                } else {
                    Bitmap saveImage = slideBitmaps.get(imageIndex + 1);
                    slideTransition.setImageBitmap(saveImage);
                }
            }
        }
        // Zero duration makes the fade-in an instant switch to fully visible.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(0);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The fade-out begins only after the hold time, then takes 1 ms.
        fadeOut.setStartOffset(animDuration
                + (int) (0));
        fadeOut.setDuration(1);

        AnimationSet animation = new AnimationSet(false);

        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        animation.setRepeatCount(1);
        slideTransition.setAnimation(animation);
        animation.setAnimationListener(new PreviewAnimationListener(this, imageIndex, slideTransition, isForward));
    }

    /**
     * Runs one ffmpeg invocation through the library, with FfmpegEventHandler receiving its
     * callbacks. When the library reports the device as unsupported, nothing runs and only a log
     * line is written.
     */
    private void runFfmpeg(String args[]) {
        if (FFmpeg.getInstance(valentinedaymoviemaker_ImageToVideoMakerActivity.this).isSupported()) {
            ffmpeg.execute(args, new FfmpegEventHandler(this));

        } else {
            Log.e("ffmpeg not supported!", "");
        }
    }

    /**
     * Deletes on a separate thread so the main thread doesn't wait on file I/O.
     */
    final void deleteInBackground(final String path) {
        Thread t = new DeleteFileThread(valentinedaymoviemaker_ImageToVideoMakerActivity.this, path);
        t.start();
    }

    /**
     * Lists slidesPath in sorted name order and appends every file except slide_00000.jpg to a
     * fresh imageFiles and to AppState.imagePaths. AppState.slidePaths then gets each
     * AppState.imagePaths entry except the last, repeated 30 times, the ticks per photo that
     * advanceSlide and the seek bar count; 4 photos give 90 entries. The AppState lists are
     * appended to, not reset, so callers clear them first as onCreate does. A missing folder
     * leaves imageFiles empty.
     */
    private void loadSlides(final String slidesPath) {
        imageFiles = new ArrayList<String>();
        if (slidesPath != null && new File(slidesPath).exists()) {
            File[] files = new File(slidesPath).listFiles();
            if (files != null) {
                Arrays.sort(files);
                int numberFiles = files.length;
                if (numberFiles > 0) {
                    for (int i = 0; i < numberFiles; i++) {
                        // slide_00000.jpg is the extra copy of the first photo that
                        // ImageDecodeTask writes at index 0, so skipping it keeps that photo from
                        // being listed twice.
                        if (!files[i].getName().equals("slide_00000.jpg")) {
                            imageFiles.add(files[i].getAbsolutePath());
                            AppState.imagePaths.add(files[i].getAbsolutePath());
                        }
                    }
                }
                // Loops over the shared AppState.imagePaths, so entries left from an earlier call
                // are repeated as well.
                for (int i = 0; i < AppState.imagePaths.size() - 1; i++) {
                    for (int j = 0; j < 30; j++) {
                        AppState.slidePaths.add(AppState.imagePaths.get(i));
                    }
                }
            }
        }
    }

    private String[] listAssetFrames(String assetPath) {
        String[] children = null;
        try {
            children = getAssets().list(assetPath);
        } catch (Throwable e) {
        }

        for (int i = 0; i < children.length; i++) {
            children[i] = assetPath + "/" + children[i];
        }
        return children;
    }

    /**
     * Removes .jpg and .png files directly inside path; subfolders and other file types stay.
     */
    final void deleteImageFiles(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().endsWith(".jpg")
                            || file.getName().endsWith(".png")) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Same as deleteImageFiles except that names starting with "crop" are kept, so cropped images
     * survive leaving this screen.
     */
    private void deleteTempImages(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().endsWith(".jpg")
                            || file.getName().endsWith(".png")) {
                        if (!file.getName().startsWith("crop")) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes only .mp3 files directly inside path.
     */
    final void deleteMp3Files(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().endsWith(".mp3")) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Looks up the views and attaches the listeners the rest of the class relies on; it must run
     * after setContentView and before onCreate's later setup touches these fields.
     */
    private void init() {
        firstToolButton = (ImageView) findViewById(2131231127);
        secondToolButton = (ImageView) findViewById(2131231129);
        thirdToolButton = (ImageView) findViewById(2131231128);
        fourthToolButton = (ImageView) findViewById(2131231126);
        fifthToolButton = (ImageView) findViewById(2131231125);

        timeLabel = (TextView) findViewById(2131231188);

        themeList = (HorizontalListView) findViewById(2131230782);
        effectsScrollView = (HorizontalScrollView) findViewById(2131231185);
        bottomScroll = (HorizontalScrollView) findViewById(2131230934);
        frameContainer = (LinearLayout) findViewById(2131231011);
        toggleEffectsButton = (ImageView) findViewById(2131230976);
        toggleDurationButton = (ImageView) findViewById(2131230974);
        toggleControlsButton = (ImageView) findViewById(2131230969);
        totalTimeLabel = (TextView) findViewById(2131231207);
        stickerTools = findViewById(2131230899);
        slideSeekBar = (SeekBar) findViewById(2131231108);
        cropView = findViewById(2131231181);

        toggleImageButton = (ImageView) findViewById(2131230972);
        toggleManageButton = (ImageView) findViewById(2131230973);
        themeContainer = (LinearLayout) findViewById(2131230996);
        themeContainer.setOnClickListener(itemSelectListener);
        addMusicButton = (ImageView) findViewById(2131230951);
        addMusicButton.setOnClickListener(addMusicListener);
        stickerButton = (ImageView) findViewById(2131230824);
        stickerButton.setOnClickListener(openStickerListListener);
        previewBar = (RelativeLayout) findViewById(2131231095);
        toggleVideoButton = (ImageView) findViewById(2131230979);
        previewButton = (ImageView) findViewById(2131231144);
        previewLayout = (FrameLayout) findViewById(2131230906);
        previewLayout.setOnClickListener(toggleListener);
        topOverlay = findViewById(2131231045);
        stickerPanel = findViewById(2131231179);
        loadingOverlay = findViewById(2131230783);
        currentTimeLabel = (TextView) findViewById(2131231220);
        previewImage = (ImageView) findViewById(2131231143);
        slideDurationLabel = (TextView) findViewById(2131231219);
        currentTimeLabel.setText("00:00");
        backButton = (ImageView) findViewById(2131230952);
        backButton.setOnClickListener(backButtonListener);
        exportButton = (ImageView) findViewById(2131230957);
        exportButton.setOnClickListener(exportListener);
        optionsPanel = (LinearLayout) findViewById(2131230731);
        settingsIcon = (ImageView) findViewById(2131230964);
        toggleButton = (ImageView) findViewById(2131230958);
        // Same id as toggleButton, so both fields hold one view and an icon set on either shows on
        // that view.
        toggleButton2 = (ImageView) findViewById(2131230958);
        toggleButton.setOnClickListener(toggleListener);
        hintLabel = (TextView) findViewById(2131231213);
        decrementButton = (ImageButton) findViewById(2131230953);
        decrementButton.setOnClickListener(decrementListener);
        incrementButton = (ImageButton) findViewById(2131230954);
        incrementButton.setOnClickListener(incrementListener);
        durationValueLabel = (TextView) findViewById(2131231217);
        // Starts at "2" to match the default slideSeconds.
        durationValueLabel.setText("2");
        musicPanel = (RelativeLayout) findViewById(2131230727);
        musicNameLabel = (TextView) findViewById(2131231211);
        stopPlaybackButton = (ImageView) findViewById(2131230955);
        stopPlaybackButton.setOnClickListener(removeMusicListener);
        playPauseButton = (ImageView) findViewById(2131230956);
        playPauseButton.setOnClickListener(playPauseListener);
        musicSeekBar = (SeekBar) findViewById(2131231130);
        musicSeekBar.setOnSeekBarChangeListener(new MusicSeekListener(this));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        musicStartLabel = (TextView) findViewById(2131231214);
        musicDurationLabel = (TextView) findViewById(2131231215);
        themeScroll = (HorizontalScrollView) findViewById(2131230932);
        originalContainer = (LinearLayout) findViewById(2131231003);
        effectsContainer = (LinearLayout) findViewById(2131231012);
    }

    /**
     * One playback tick: loads the next image into the preview through Glide, advances
     * currentSlide and refreshes the seek bar and time labels. Past the end of AppState.slidePaths
     * it wraps to 0 and calls stopAndReset, whose pause ends the tick chain. It is synchronized on
     * the activity so two callers can't interleave changes to currentSlide, and any exception ends
     * the tick quietly.
     */
    final synchronized void advanceSlide() {
        try {
            if (currentSlide >= AppState.slidePaths.size()) {
                currentSlide = 0;

                // stopAndReset pauses, so PlaybackController.run stops re-posting until
                // startPlayback is called.
                playbackController.stopAndReset();

                currentTimeLabel.setText("00.00");
            } else {
                // From the second tick on, a stopped player is started again, e.g. after
                // stopAndReset.
                if (currentSlide > 0) {
                    if (mp != null) {
                        if (!mp.isPlaying()) {
                            mp.start();
                        }
                    }
                }
                RequestBuilder requestBuilder;
                ThemeAdapterBase target;
                // The None theme cycles through the repeated photo paths; other themes cycle
                // through preferences.items. An empty items list makes % throw, which the catch
                // swallows, so that tick shows nothing.
                if (preferences.theme.toString().equalsIgnoreCase("None")) {
                    currentSlide = currentSlide % AppState.slidePaths.size();
                    RequestBuilder builder = Glide.with(this).asBitmap();
                    builder.load(AppState.slidePaths.get(currentSlide));
                    // A MediaStoreSignature built from the current time gives each request a new
                    // cache key, so Glide reloads the file instead of reusing a cached bitmap for
                    // the same path.
                    requestBuilder = (RequestBuilder) builder.apply(RequestOptions.signatureOf(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0)));
                    target = new NoneThemeCallback(this);
                } else {
                    currentSlide = currentSlide % preferences.items.size();
                    RequestBuilder builder = Glide.with(this).asBitmap();
                    builder.load(preferences.items.get(currentSlide));
                    requestBuilder = (RequestBuilder) builder.apply(RequestOptions.signatureOf(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0)));
                    target = new ThemeCallback(this);
                }
                requestBuilder.into(target);
                // Incremented after the load is queued, so the counter already points at the next
                // entry when the labels are computed.
                currentSlide++;
                if (!isSeekDragging) {
                    slideSeekBar.setProgress(currentSlide);
                }
                // Elapsed time is currentSlide / 30 photos times the slide duration; tick 45 at 2
                // s per photo gives 3 s, "00:03".
                int currentSeconds = (int) (((float) currentSlide / 30.0f) * preferences
                        .getSlideDuration());
                int minutes = currentSeconds / 60;
                int seconds = currentSeconds % 60;

                currentTimeLabel.setText(String.format("%02d:%02d",
                        minutes, seconds));
                // Total covers AppState.themes.size() - 1 photos; 6 themes at 2 s give 10 s,
                // "00:10".
                int totalSeconds = (int) (((AppState.themes.size() - 1) * preferences
                        .getSlideDuration()));
                totalTimeLabel.setText(String.format("%02d:%02d",
                        totalSeconds / 60, totalSeconds % 60));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds two display option sets with 14-pixel rounded corners: displayOptions in ARGB_8888
     * with no scaling, and thumbnail options in ARGB_4444 scaled exactly to the view, which become
     * the loader default. The loader singleton is then initialised with MD5-based disk cache
     * names. Failures are swallowed and leave imageLoader null, which onResume checks before
     * trying again.
     */
    private void initImageLoader() {
        try {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.imageScaleType(ImageScaleType.NONE);
            builder.showImageOnLoading(2131165580);
            builder.displayer(new RoundedBitmapDisplayer(14));
            builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            displayOptions = builder.build();

            DisplayImageOptions.Builder thumbBuilder = new DisplayImageOptions.Builder();
            thumbBuilder.cacheInMemory(true);
            thumbBuilder.imageScaleType(ImageScaleType.EXACTLY);
            thumbBuilder.displayer(new RoundedBitmapDisplayer(14));
            thumbBuilder.bitmapConfig(Bitmap.Config.ARGB_4444);
            thumbDisplayOptions = thumbBuilder.build();

            ImageLoader loader = ImageLoader.getInstance();
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
                    this);
            configBuilder.defaultDisplayImageOptions(thumbDisplayOptions);
            configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());

            loader.init(configBuilder.build());
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
        }

    }

    /**
     * Replaces the player with a new one for musicPath, but only when preferences hold music data;
     * the old player is released first. MediaPlayer.create gives null on failure, leaving mp null,
     * which callers check. Exceptions from the extra prepare call are ignored.
     */
    private void prepareMusic() {
        if (preferences.getMusicData() != null) {
            if (this.mp != null) {
                this.mp.release();
            }
            mp = MediaPlayer.create(this, Uri.parse(musicPath));

            if (mp != null) {
                try {
                    mp.prepare();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Puts the five bottom tab icons back to fixed images; called after a sticker is added.
     */
    final void resetButtonIcons() {
        stickerButton.setImageResource(2131165530);
        toggleImageButton.setImageResource(2131165296);
        toggleEffectsButton.setImageResource(2131165430);
        toggleDurationButton.setImageResource(2131165392);
        toggleVideoButton.setImageResource(2131165572);
    }

    /**
     * Moves the music to the position of currentSlide, wrapped to the track length: tick 75 at 2 s
     * per photo is 5000 ms, which on a 4000 ms track seeks to 1000 ms.
     */
    final void seekMusic() {
        if (mp != null) {
            int time = (int) (((float) currentSlide / 30.0f) * preferences
                    .getSlideDuration() * 1000.0f);
            time = time
                    % mp.getDuration();
            mp.seekTo(time);
        }
    }

    /**
     * Restores a saved downloaded frame: posts its thumbnail to the UI, reads its dimen.txt and
     * applies the left and top percentages of previewWidth as margins through LayoutParamsApplier.
     * It runs on FrameLoadTask's background thread, so both view changes go through runOnUiThread.
     * With previewWidth 1047 and "10 20 5 15" the margins are 104 and 209. The width and height
     * are computed, while the params keep MATCH_PARENT.
     */
    final void loadFrameDimens() {
        ThumbnailInfo info = thumbnailInfos.get(frameStartIndex);
        runOnUiThread(new ThumbnailSetter(this, info));

        String back = new File(info.path).getParentFile().getPath()
                + "/dimen.txt";
        back = back.replace("file:", "");
        CropRect dimens = new CropRect();
        dimens.left = 0;
        dimens.top = 0;
        dimens.width = AppState.canvasSize;
        dimens.height = AppState.canvasSize;

        Log.d("word", "fps w: " + AppState.canvasSize);

        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(back)));
            int[] ratios = parseIntArray(reader.readLine());

            Log.d("word", "flpreview width: " + previewLayout.getHeight());
            dimens.left = (previewWidth * ratios[0]) / 100;
            dimens.top = (previewWidth * ratios[1]) / 100;
            int height = (previewWidth * ratios[3]) / 100;
            int width = (previewWidth * ratios[2]) / 100;
            dimens.width = previewWidth - (dimens.left + width);
            dimens.height = previewWidth - (dimens.top + height);

            Log.d("word", "fps w: " + dimens.width);
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(dimens.left, dimens.top, 0, 0);
        runOnUiThread(new LayoutParamsApplier(this, layoutParams));
    }

    @SuppressLint("WrongConstant")
    private void setupEffectsRecycler() {
        effectsRecycler = (RecyclerView) findViewById(2131231088);
        effectsRecycler.setLayoutManager(new EffectsLayoutManager(this, appContext, 0, false));
        effectsRecycler.setVisibility(View.GONE);
    }

    @SuppressLint("NewApi")
    public Bitmap rotateAndScale(Bitmap source, int angle, int newWidth,
                                 int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap scaled = Bitmap.createScaledBitmap(source, newWidth, newHeight,
                true);
        source = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(),
                scaled.getHeight(), matrix, true);
        return source;
    }

    @Override
    public void response(Bitmap result) {
        if (imagesReady) {
            runOnUiThread(new BitmapUpdateRunnable(this, result));
        }
    }

    /**
     * Splits on single whitespace characters and parses each token, storing -1 for anything that
     * isn't an integer; "3 10 5 10" gives [3, 10, 5, 10], and a double space yields an empty token
     * and so a -1.
     */
    public int[] parseIntArray(String text) {
        String[] arr = text.split("\\s");
        int[] vals = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            int res = -1;
            try {
                res = Integer.parseInt(arr[i]);
            } catch (Throwable e) {
            }
            vals[i] = res;
        }
        return vals;
    }

    /**
     * Adds the first theme entry, labelled "none", to themeContainer with a 100x100 thumbnail and
     * a highlighted background on the thumbnail's frame. themeLayouts must already exist, as
     * ThumbnailTask.onPreExecute creates it, and the inflated image must sit directly in a
     * FrameLayout for the casts below.
     */
    public void addNoneThemeView() {
        LinearLayout getLinearParams = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        getLinearParams.setLayoutParams(linearParams);
        getLinearParams.setGravity(Gravity.CENTER);
        int step = (int) getResources().getDimension(2131099798);
        int step1 = (int) getResources().getDimension(2131099799);
        getLinearParams.setPadding(step1, step, step1, step);

        View myView = getLayoutInflater().inflate(2131427404, null);

        LinearLayout itemContainer = (LinearLayout) myView.findViewById(2131231021);
        ImageView image = (ImageView) myView.findViewById(2131230966);

        // Thumbnail cut to 100x100 from a fixed drawable resource.
        image.setImageBitmap(ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeResource(getResources(), 2131165386),
                100, 100));
        TextView itemText = (TextView) myView.findViewById(2131231206);
        itemText.setText("none");

        // Tag 0 marks this as the first entry for itemSelectListener.
        itemContainer.setTag(Integer.valueOf(0));
        itemContainer.setOnClickListener(itemSelectListener);
        themeLayouts.add(itemContainer);
        getLinearParams.addView(myView);
        itemLayouts.add((FrameLayout) image.getParent());

        themeContainer.addView(getLinearParams);
        FrameLayout parent = (FrameLayout) image.getParent();
        parent.setBackgroundResource(2131165509);
    }

    /**
     * Shows a non-cancelable loading dialog and requests an interstitial; MusicPickerAdListener
     * gets both the ad and the dialog so it can handle the outcome and dismiss the dialog.
     */
    public void showAdBeforeMusicPicker() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getFragmentManager(), "");
        final InterstitialAd interstitial_full = new InterstitialAd(this);
        interstitial_full.setAdUnitId(getResources().getString(2131623984));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial_full.loadAd(adRequest);
        interstitial_full.setAdListener(new MusicPickerAdListener(valentinedaymoviemaker_ImageToVideoMakerActivity.this, interstitial_full, loadingDialog));
    }

    /**
     * Same sequence as showAdBeforeMusicPicker, with VideoAdLoadListener handling the outcome.
     */
    public void showAdBeforeViewer() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getFragmentManager(), "");
        final InterstitialAd interstitial_full = new InterstitialAd(this);
        interstitial_full.setAdUnitId(getResources().getString(2131623984));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial_full.loadAd(adRequest);
        interstitial_full.setAdListener(new VideoAdLoadListener(valentinedaymoviemaker_ImageToVideoMakerActivity.this, interstitial_full, loadingDialog));
    }

    @Override
    public void onDownloadComplete(String framePath) {
        Bitmap frame = BitmapFactory.decodeFile(framePath + "/frame.png");
        previewButton.setImageBitmap(frame);
        try {
            FileOutputStream out = new FileOutputStream(FileUtils.frameFile);
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDownloadFailed() {
        Toast.makeText(appContext, "Download failed.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadError() {
    }

    /**
     * Cancels pending ticks, stops and rewinds playback and music, empties Glide's memory cache
     * and clears temp files.
     */
    public void resetPlayback() {
        PreferenceManager.sharedFlag = false;
        uiHandler.removeCallbacks(playbackController);
        playbackController.stopAndReset();
        Glide.get((Context) this).clearMemory();
        FileUtils.clearTempFiles();
    }

    /**
     * Sizes controls as fractions of the screen against a 1080x1920 reference; on a 720x1280
     * screen the back button gets 720 * 150 / 1080 = 100 by 1280 * 150 / 1920 = 100 pixels.
     * iconParams and bottomIcons are each shared by several views, so changing one of those
     * objects later resizes all of them. It needs init and the topBar and bottomBar lookups in
     * onCreate to have run.
     */
    void layoutViews() {

        int width = (getResources().getDisplayMetrics().widthPixels) * 150 / 1080;
        int height = (getResources().getDisplayMetrics().heightPixels) * 150 / 1920;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setLayoutParams(params);

        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(width, height);
        params11.addRule(RelativeLayout.CENTER_VERTICAL);
        params11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        exportButton.setLayoutParams(params11);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 159 / 1920);
        topBar.setLayoutParams(params1);
        LinearLayout.LayoutParams params1a = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 170 / 1920);
        bottomBar.setLayoutParams(params1a);

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 270 / 1080, getResources().getDisplayMetrics().heightPixels * 135 / 1920);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        toggleImageButton.setLayoutParams(iconParams);
        toggleEffectsButton.setLayoutParams(iconParams);
        toggleDurationButton.setLayoutParams(iconParams);
        toggleVideoButton.setLayoutParams(iconParams);
        stickerButton.setLayoutParams(iconParams);

        LinearLayout.LayoutParams bottomIcons = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 125 / 1080, getResources().getDisplayMetrics().heightPixels * 125 / 1920);
        firstToolButton.setLayoutParams(bottomIcons);
        secondToolButton.setLayoutParams(bottomIcons);
        thirdToolButton.setLayoutParams(bottomIcons);
        fourthToolButton.setLayoutParams(bottomIcons);
        fifthToolButton.setLayoutParams(bottomIcons);

        LinearLayout.LayoutParams layout_match_layoutparam = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 432 / 1080, getResources().getDisplayMetrics().heightPixels * 85 / 1920);

        addMusicButton.setLayoutParams(layout_match_layoutparam);

        LinearLayout.LayoutParams layout_match_layoutparam2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().heightPixels * 75 / 1920);
        // A fixed 4-pixel top margin, unlike the screen-relative sizes around it.
        layout_match_layoutparam2.topMargin = 4;
        stopPlaybackButton.setLayoutParams(layout_match_layoutparam2);
    }

    /**
     * If preferences report loading, playback starts at once; otherwise AudioCopyThread copies the
     * theme track and prepares the music first.
     */
    public void startAudioSetup() {
        if (preferences.isLoading) {
            playbackController.startPlayback();
        } else {
            AudioCopyThread audioThread = new AudioCopyThread();
            audioThread.start();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIDEO_REQUEST_CODE) {
            if (valentinedaymoviemaker_VideoViewActivity.exitRequested) {
                Log.e("dd", "VideoMk");
                setResult(RESULT_OK);
                finish();
            }
        }

        // All other requests continue only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_STICKER_REQUEST_CODE) {
            // The sticker layout is inflated into previewLayout itself, so the new sticker view
            // ends up as its last child.
            String pathStr = "";
            FrameLayout stickersLayout = (FrameLayout) LayoutInflater.from(valentinedaymoviemaker_ImageToVideoMakerActivity.this).inflate(2131427433,
                    previewLayout);
            StickerTouchSingleFingerView stickerView = (StickerTouchSingleFingerView) stickersLayout
                    .getChildAt(stickersLayout.getChildCount() - 1);
            // Tag and list entry record the sticker's position, which is AppState.stickers.size()
            // before the add.
            stickerView.setTag(new StickerTag(AppState.stickers.size(), pathStr));
            AppState.stickers.add(
                    new StickerEntry(stickerView, AppState.stickers.size()));
            AppState.selectedStickerIndex = AppState.stickers.size() - 1;
            if (requestCode == PICK_STICKER_REQUEST_CODE) {
                // The sticker image is read from the static StickerListActivity.stickerBitmap.
                stickerView.setDrawable(new BitmapDrawable(
                        StickerListActivity.stickerBitmap));
            } else {
                StickerListActivity.stickerBitmap = null;
            }
            // Every sticker is deactivated and only the new one activated, so it becomes the
            // single active sticker.
            for (int i = 0; i < AppState.stickers.size(); i++) {
                (AppState.stickers.get(i)).view
                        .deactivate();
            }
            stickerView.activate();
            resetButtonIcons();
            stickerPanel.setVisibility(View.VISIBLE);
        } else if (requestCode == MUSIC_REQUEST_CODE) {
            musicPanel.setVisibility(View.VISIBLE);
            // The millisecond seek time is divided as ints before widening, so 12500 becomes 12.0
            // seconds.
            musicStartSeconds = data.getIntExtra("SeekTime", 0) / 1000;
            musicPath = data.getStringExtra("MusicFile");
            audioName = data.getStringExtra("audioname");
            addMusicButton.setVisibility(View.GONE);
            selectedMusicPath = musicPath;
            // Names longer than 35 characters are cut to 35 plus "..".
            musicNameLabel.setText(audioName.length() > 35 ? audioName.substring(0, 35) + ".." : audioName);
            if (mp != null) {
                mp = null;
            }
            currentTimeLabel.setText("00:00");

            slideSeekBar.setProgress(0);
            // New player for the picked file, prepared and placed at position 0; errors in this
            // block are ignored.
            mp = new MediaPlayer();
            try {
                mp.setDataSource(this, Uri.parse(musicPath));
                mp.prepare();
                mp.seekTo(0);
            } catch (Throwable e) {
            }
            musicSeekBar.setProgress(0);
            // The music seek bar ranges over the track length in ms, so its progress is a ms
            // position, which startPlayback and the themed export commands read.
            musicSeekBar.setMax(mp.getDuration());
            Object data1 = getLastNonConfigurationInstance();
            if (data1 != null) {
                musicSelection = (MusicSelection) data1;
            } else {
                musicSelection.setPath(musicPath);
            }
            try {
                musicDurationLabel.setText("" + formatDuration(mp.getDuration()));
            } catch (Throwable e) {
            }
            mp.setOnCompletionListener(new PlaybackCompletionListener2(this));

            PreferenceManager.setMusicEnabled(true);
        } else if (requestCode == IMG_TO_VIDEO) {
            String orientation = PreferenceManager.getImageMode();
            // Image mode maps to a file prefix: square gives n, portrait p, anything else l.
            String prefix = orientation.equals("square") ? "n" : orientation.equals("portrait") ? "p" : "l";
            new File(AppState.lastFilePath.replace("file://", "")).getName().replace(prefix + "_", "");
            if (outputPath == null) {
                outputPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        AppState.exitMode = 2;
        if (filterSelected) {
            selectedSlideIndex = -1;
            showSlide(previewImage, selectedSlideIndex, false);
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(2131165476);
            toggleButton2.setImageResource(2131165476);
            filterSelected = false;
        }
        // 0x63 is 99, currentPanel's starting value, meaning no side panel is open.
        if (currentPanel == 0x63) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.pause();
                    playPauseButton.setImageResource(2131165476);
                    // The paused track is placed at the music seek bar's value so the next start
                    // resumes there.
                    mp.seekTo(musicSeekBar.getProgress());
                }
            }
            if (isMusicPanelOpen) {
                effectsRecycler.setVisibility(View.GONE);
                isMusicPanelOpen = false;
            } else if (isOptionsPanelOpen) {
                optionsPanel.setVisibility(View.GONE);
                isOptionsPanelOpen = false;
            } else {
                outputPath = Environment
                        .getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987) + "/temp";
                deleteTempImages(outputPath);
                AppState.selectedFilterIndex = -1;
                AppState.lastFilePath = null;
                if (finishOnExit) {
                    finish();
                } else {
                    finish();
                }
            }
        } else {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.pause();
                    playPauseButton.setImageResource(2131165476);
                    mp.seekTo(musicSeekBar.getProgress());
                }
            }
            currentPanel = 0x63;

            if (effectsContainer.getChildCount() > 0) {
                effectsContainer.removeAllViews();
            }
            effectsRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < originalLayouts.size(); i++) {
            if (view == originalLayouts.get(i)) {
                Log.e("", "Original Selected Item" + i);
                selectedOriginalIndex = i;
                if (effectsContainer.getChildCount() > 0) {
                    effectsContainer.removeAllViews();
                }
                if (filterSelected) {
                    selectedSlideIndex = -1;
                    showSlide(previewImage, selectedSlideIndex, false);
                    toggleButton.setImageResource(2131165476);
                    toggleButton2.setImageResource(2131165476);
                    filterSelected = false;
                }
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                    playPauseButton.setImageResource(2131165476);
                    mp.seekTo(musicSeekBar.getProgress());
                }
                return;
            }
        }
    }

    @Override
    @SuppressLint({"InvalidWakeLockTag", "WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is open; onDestroy clears the flag.
        this.getWindow().addFlags(
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2131427369);

        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        progressView = (CircularProgressView) findViewById(2131231080);
        appContext = this;
        // The filters of the filter strip, in the order of filterNames
        filterList.add(new IFFilters.IF1977Filter(this));
        filterList.add(new IFFilters.IFAmaroFilter(this));
        filterList.add(new IFFilters.IFHefeFilter(this));
        filterList.add(new IFFilters.IFHudsonFilter(this));
        filterList.add(new IFFilters.IFInkwellFilter(this));
        filterList.add(new IFFilters.IFLomoFilter(this));
        filterList.add(new IFFilters.IFLordKelvinFilter(this));
        filterList.add(new IFFilters.IFNashvilleFilter(this));
        filterList.add(new IFFilters.IFRiseFilter(this));
        filterList.add(new IFFilters.IFSierraFilter(this));
        filterList.add(new IFFilters.IFToasterFilter(this));
        filterList.add(new IFFilters.IFValenciaFilter(this));
        filterList.add(new IFFilters.IFWaldenFilter(this));
        filterList.add(new IFFilters.IFXproIIFilter(this));

        // noFilter is false: it turns music off in preferences and marks no filter as selected.
        Boolean noFilter = false;
        isMusicPanelOpen = false;
        isSlideshowActive = false;
        isOptionsPanelOpen = false;
        // -1 means no filter and no frame; composeFrame, showSlide and the export tasks test for
        // it.
        AppState.selectedFilterIndex = -1;
        AppState.selectedFrameIndex = -1;
        init();

        PreferenceManager.setMusicEnabled(noFilter);
        gpuImageFilter = new GPUImage(appContext);
        showSecondsButton = (Button) findViewById(2131230826);
        frameSecondsLabel = (TextView) findViewById(2131231227);
        frameSecondsLabel.setText("2");
        durationButtonE = (Button) findViewById(2131230836);
        durationButtonB = (Button) findViewById(2131230831);
        durationButtonC = (Button) findViewById(2131230834);
        durationButtonA = (Button) findViewById(2131230830);
        durationButtonD = (Button) findViewById(2131230835);
        bottomBar = (LinearLayout) findViewById(2131231029);
        topBar = (RelativeLayout) findViewById(2131230987);
        controlBar = (RelativeLayout) findViewById(2131231085);

        try {
            // Every ThemeType value becomes an entry of the theme list.
            themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
            themeAdapter = new VideoListAdapter(valentinedaymoviemaker_ImageToVideoMakerActivity.this,
                    themes);
            themeList.setAdapter(themeAdapter);
            previewImage
                    .setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
            previewImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // Shows the first theme image until playback replaces it.
            Glide.with(
                    valentinedaymoviemaker_ImageToVideoMakerActivity.this)
                    .load(AppState.themes.get(0))
                    .into(previewImage);
            framesDir = Environment
                    .getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987) + "/temp";

            // loadSlides appends to these shared lists, so they are emptied first.
            AppState.imagePaths.clear();
            AppState.slidePaths.clear();
            loadSlides(framesDir);
            slideBitmaps.clear();
            for (String slide : imageFiles) {
                // Full-size decode of each slide, kept in slideBitmaps for showSlide.
                slideBitmaps.add(BitmapFactory.decodeFile(slide));
            }
            preferences = PreferenceManager.getInstance();
            preferences.items.clear();

            PreferenceManager.sharedFlag = false;

            playbackScale = preferences.getSlideDuration();

            // Seek bar counts ticks: 30 per photo for all but one of AppState.themes, so 6 themes
            // give 150.
            slideSeekBar.setMax((AppState.themes.size() - 1) * 30);
            int maxSeconds = (int) ((AppState.themes.size() - 1) * playbackScale);

            totalSeconds = (preferences.getSlideDuration()
                    * AppState.themes.size() - 1);

            totalTimeLabel.setText(String.format("%02d:%02d",
                    maxSeconds / 60, maxSeconds % 60));

            // startPlayback's music calls sit in try blocks, so a player that isn't ready yet
            // doesn't stop the ticks.
            startAudioSetup();
            playbackController.startPlayback();
            slideSeekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
            progressView.addListener(new ProgressViewListener(this));
            slideSeekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
            selectedSlideIndex = -1;
            // selectedSlideIndex and the passed index are both -1, so showSlide shows
            // slideBitmaps.get(0).
            showSlide(previewImage, selectedSlideIndex, false);
            filterSelected = noFilter;

            initialized = false;

            if (frameContainer.getChildCount() < 1) {
                frameLoadTask = new FrameLoadTask();
                // Frame loading starts only while frameContainer is empty, on the thread pool so
                // it runs in parallel instead of queuing behind other AsyncTasks.
                frameLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            loadingOverlay.setVisibility(View.VISIBLE);

            // imageFiles is emptied once slideBitmaps holds the decoded photos; ImageDecodeTask
            // refills it through loadSlides.
            imageFiles = new ArrayList<>();
            speedOptions = new ArrayList<>();
            speedOptions.add("1s");
            speedOptions.add("2s");
            speedOptions.add("3s");
            speedOptions.add("4s");
            speedOptions.add("5s");
            speedOptions.add("6s");
            speedOptions.add("7s");
            speedOptions.add("8s");
            speedOptions.add("9s");

            durationButtonE.setBackgroundColor(Color.parseColor("#7ac5f6"));
            outputPath = Environment
                    .getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987);

            // Uses AppState.canvasSize as it stands before the lines below set it; 1080 gives 1080
            // - 1080 * 15 / 480 = 1080 - 33 = 1047.
            previewWidth = AppState.canvasSize
                    - ((AppState.canvasSize * 15) / 480);
            screenMinSize = AppState.getMinSide();
            // Both canvas sizes take the larger screen side, the square size composeFrame draws
            // and the with-frame command scales the overlay to.
            canvasSize = AppState.getMaxSide();
            AppState.canvasSize = AppState.getMaxSide();
            AppState.speed = 1;
            titleView = (TextView) findViewById(2131230863);

            initImageLoader();
            outputDirectory = Environment
                    .getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987);

            setupEffectsRecycler();
            speedSeekBar = (SeekBar) findViewById(2131231131);

            speedLabel = (TextView) findViewById(2131231218);
            speedLabel.setText("2");
            // Fifteen positions, 0 to 14.
            speedSeekBar.setMax(14);

            speedSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

            themeList.setOnItemClickListener(new ItemSelectListener2(this));

            toggleManageButton.setOnClickListener(new ToggleControlsClickListener(this));
            toggleDurationButton.setOnClickListener(new ToggleDurationClickListener(this));
            toggleEffectsButton.setOnClickListener(new ToggleEffectsClickListener(this));

            firstToolButton.setImageResource(2131165582);
            secondToolButton.setImageResource(2131165387);
            thirdToolButton.setImageResource(2131165521);
            fourthToolButton.setImageResource(2131165377);
            fifthToolButton.setImageResource(2131165303);
            firstToolButton.setOnClickListener(new SpeedTwoClickListener(this));
            secondToolButton.setOnClickListener(new FourSecondsClickListener(this));
            thirdToolButton.setOnClickListener(new SixSecondsClickListener(this));
            fourthToolButton.setOnClickListener(new SetEightSecondsClickListener(this));
            fifthToolButton.setOnClickListener(new ShowDurationDialogClickListener(this));
            toggleVideoButton.setOnClickListener(new ToggleVideoViewClickListener(this));
            toggleImageButton.setOnClickListener(new ToggleImageViewClickListener(this));
            showSecondsButton.setOnClickListener(new ShowSecondsDialogClickListener(this));
            // Runs last because it needs topBar, bottomBar and the tool buttons found above.
            layoutViews();
            loadingOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag from onCreate, closes the service wait dialog if it is
        // still showing and empties the image loader's memory and disk caches.
        this.getWindow().clearFlags(
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }

    }

    @Override
    protected void onPause() {
        // Stops ticks and music while the screen is hidden, and unregisters the receiver that
        // onResume registers each time.
        super.onPause();
        isPaused = true;
        playbackController.pausePlayback();
        unregisterReceiver(progressReceiver);
    }

    @Override
    protected void onResume() {
        // Rebuilds the default output paths and the image loader when they are missing, then
        // listens for the com.servicecomplete broadcast handled by ProgressReceiver.
        super.onResume();
        isPaused = false;
        if (outputPath == null || outputPath.equals("")) {
            outputPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987);

        }
        if (outputDirectory == null) {
            outputDirectory = Environment
                    .getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987);
        }
        if (imageLoader == null) {
            initImageLoader();
        }
        registerReceiver(progressReceiver, new IntentFilter("com.servicecomplete"));
    }

    /**
     * Common Glide target type, so advanceSlide can hold either NoneThemeCallback or ThemeCallback
     * in one variable.
     */
    abstract class ThemeAdapterBase extends SimpleTarget<Bitmap> {
    }

    /**
     * Shows a wait dialog, then in the background clears preferences.items, restarts
     * ImageCreatorService with the current theme and sets up audio. The dialog stays up until
     * ProgressReceiver dismisses it on com.servicecomplete.
     */
    public class ServiceStarterTask extends AsyncTask<Void, Integer, Void> {
        @Override
        @SuppressLint("SdCardPath")
        protected Void doInBackground(Void... arg0) {
            preferences = PreferenceManager.getInstance();
            preferences.items.clear();

            PreferenceManager.sharedFlag = false;
            Intent imageServiceIntent = new Intent(
                    valentinedaymoviemaker_ImageToVideoMakerActivity.this,
                    ImageCreatorService.class);
            imageServiceIntent.putExtra(
                    "selected_theme", preferences.getCurrentTheme());
            // Stopping before starting restarts a running service so it receives the new theme
            // extra.
            stopService(imageServiceIntent);
            startService(imageServiceIntent);
            startAudioSetup();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(appContext);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * Adds the "none" theme entry, then asks GPUImage to render a 100x100 sample through every
     * filter in filterList with this activity as the listener, so results reach response().
     * imagesReady is set in onPreExecute so those results pass its check.
     */
    class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The same drawable as the none entry's thumbnail, cut to 100x100 as the sample for
            // each filter.
            Bitmap thumbBm = BitmapFactory.decodeResource(getResources(),
                    2131165386);
            thumbBm = ThumbnailUtils.extractThumbnail(thumbBm, 100, 100);
            GPUImage.getBitmapForMultipleFilters(thumbBm, filterList, valentinedaymoviemaker_ImageToVideoMakerActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            thumbnailIndex = 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            themeLayouts = new ArrayList<LinearLayout>();
            imagesReady = true;
            addNoneThemeView();
        }

    }

    /**
     * Collects frame choices off the main thread: asset frames, then each folder in
     * files/VideoFrame with its frame.png, then posts one ImageItemAdder per entry. When a saved
     * frame is being restored, its indexes are set and its margins applied through
     * loadFrameDimens. With 18 asset frames and the saved folder third, selectedFrameIndex becomes
     * 2 and frameStartIndex 20.
     */
    class FrameLoadTask extends AsyncTask<Void, Void, Boolean> {
        final valentinedaymoviemaker_ImageToVideoMakerActivity activity = valentinedaymoviemaker_ImageToVideoMakerActivity.this;

        @Override
        protected Boolean doInBackground(Void... params) {
            assetFrames = listAssetFrames("frame");
            for (String a : assetFrames) {
                thumbnailInfos.add(new ThumbnailInfo("assets://" + a, true));
            }

            // Created if missing so listFiles gets a directory and doesn't return null.
            File frameDir = new File(getFilesDir() + "/VideoFrame");
            if (!frameDir.exists()) {
                frameDir.mkdirs();
            }
            int folders = 0;
            // Folders come in whatever order listFiles returns, which isn't sorted, so downloaded
            // frame indexes follow that order.
            for (File f : frameDir.listFiles()) {
                if (AppState.pendingFrameRestore
                        && f.getAbsolutePath().equals(
                        AppState.savedFramePath)) {
                    AppState.selectedFrameIndex = folders;
                    // Asset frames come first in thumbnailInfos, so a folder's position there is
                    // offset by their count.
                    frameStartIndex = assetFrames.length + folders;
                }

                thumbnailInfos.add(new ThumbnailInfo("file://"
                        + f.getAbsolutePath() + "/frame.png", true));
                folders++;
            }

            // Runs after the loop so frameStartIndex is set, and the flag is cleared so the
            // restore happens once.
            if (AppState.pendingFrameRestore) {
                loadFrameDimens();
                AppState.pendingFrameRestore = false;
            }

            int size = thumbnailInfos.size();

            for (int i = 0; i < size; i++) {
                // Stops posting entries once the task has been cancelled.
                if (!frameLoadTask.isCancelled()) {
                    runOnUiThread(new ImageItemAdder(this, i));
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imagesReady = false;
            originalLayouts = new ArrayList<>();
            thumbnailInfos.clear();
        }

    }

    @SuppressLint("HandlerLeak")
    class PlaybackHandler extends Handler {

        private boolean scheduled = false;

        private Runnable updateTask = new RequestUpdateRunnable(this, valentinedaymoviemaker_ImageToVideoMakerActivity.this);

        final void requestUpdate() {
            if (!scheduled) {
                scheduled = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message message) {
            scheduled = false;

            if (mp == null) {
                return;
            }
            if (mp.isPlaying()) {
                postDelayed(updateTask, 50);
            } else {
                if (mp.isPlaying()) {
                    mp.pause();
                }
            }
        }
    }

    /**
     * On the com.servicecomplete broadcast, dismisses the dialog ServiceStarterTask showed,
     * recomputes the seek bar range and total time from the current slide duration, and restarts
     * playback. With duration 2 and 6 themes the seek bar max is 150 ticks and the label reads
     * "00:10".
     */
    public class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            progressDialog.dismiss();
            playbackScale = preferences.getSlideDuration();
            slideSeekBar.setMax((AppState.themes.size() - 1) * 30);
            int totalSeconds = (int) (((AppState.themes.size() - 1) * playbackScale));
            valentinedaymoviemaker_ImageToVideoMakerActivity.this.totalSeconds = preferences.getSlideDuration() * (AppState.themes.size() - 1);

            totalTimeLabel.setText(String.format("%02d:%02d", totalSeconds / 60,
                    totalSeconds % 60));
            playbackController.startPlayback();
        }

    }

    /**
     * Builds one ffmpeg command and starts it through runFfmpeg. Arguments are joined with & and
     * split on it, so no path or value in the command may contain &. The None theme encodes
     * temp/slide_%05d.jpg with the music; other themes encode the theme folder's img%5d.jpg,
     * overlaying FileUtils.frameFile when a frame is selected. Output is Normalvideo_ or
     * Animatedvideo_ plus a dd_MM_yyyy_HH_mm_ss stamp and .mp4 in the app folder.
     */
    public class FfmpegCommandTask extends AsyncTask<Integer, Integer, List<String>> {
        String command;
        File musicDir;

        @SuppressLint({"SdCardPath", "WrongConstant"})
        @Override
        protected List<String> doInBackground(Integer... params) {
            // themeDir and musicDir both point at the theme's temp folder, which the commands
            // below read img%5d.jpg from.
            themeDir = musicDir = FileUtils.getTempFolder(
                    preferences.theme.toString());
            tempFramesDir = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987) + "/temp";
            SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
            String currentDateandTime = sdf.format(Calendar.getInstance()
                    .getTime());
            currentOutputFilePath = outputPath + "/Portrait";

            File f = new File(currentOutputFilePath);
            if (!f.exists()) {
                f.mkdirs();
            }
            if (preferences.theme.toString().equalsIgnoreCase("None")) {
                currentOutputFilePath = Environment
                        .getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987) + "/Normalvideo_" + currentDateandTime + ".mp4";
            } else {
                currentOutputFilePath = Environment
                        .getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987) + "/Animatedvideo_" + currentDateandTime + ".mp4";
            }
            int themeNumber = AppState.getMaxSide();
            // Label text such as "4 Seconds" becomes 4000 ms.
            Float duration = (Float.parseFloat("" + slideDurationLabel.getText().toString().replace(" Seconds", "")) * 1000);

            if (totalDurationMs < duration) {
                if (preferences.theme.toString().equalsIgnoreCase("None")) {
                    // Input rate 1/slideSeconds shows each photo for slideSeconds, so 1/2 gives
                    // one photo every 2 s; audio starts at musicStartSeconds, the first stream of
                    // each input is mapped, and -t cuts the output at totalSeconds.
                    command = "-y&-r&1/" + slideSeconds + "&-i&"
                            + tempFramesDir + "/slide_%05d.jpg&-ss&" + musicStartSeconds + "&-i&" + musicPath
                            + "&-map&0:0&-map&1:0&-vcodec&libx264&-acodec&aac&-r&2&-t&"
                            + totalSeconds + "&-strict&experimental&"
                            + currentOutputFilePath + "";
                } else {
                    String filter = "";
                    if (AppState.selectedFrameIndex > -1) {
                        Log.v("withframe", "withframe");
                        // Three inputs: images at 22.0/duration frames per second, passed as a
                        // fraction for ffmpeg to evaluate; the frame PNG; and music starting at
                        // the music seek bar's ms divided to whole seconds. The frame is scaled to
                        // themeNumber pixels wide with its height keeping the aspect, then
                        // overlaid on the images.
                        filter = "-y&-r&22.0/" + preferences.getSlideDuration() + "&-i&"
                                + musicDir.getAbsolutePath() + "/img%5d.jpg&-i&"
                                + FileUtils.frameFile.getAbsolutePath() + "&-ss&" + musicSeekBar.getProgress() / 1000 + "&-i&"
                                + musicPath + "&-filter_complex&[1]scale=" + themeNumber + ":-1[b];[0:v][b]overlay&-vcodec&libx264&-acodec&aac&-r&30&-t&" + totalSeconds
                                + "&-strict&experimental&-preset&ultrafast&" + currentOutputFilePath;
                    } else {
                        Log.v("withoutframe", "withoutframe");
                        // Here the rate is computed in Java instead, so a duration of 2 prints as
                        // 11.0.
                        filter = "-y&-r&" + 22.0 / preferences.getSlideDuration() + "&-i&"
                                + musicDir.getAbsolutePath() + "/img%5d.jpg&-ss&" + musicSeekBar.getProgress() / 1000 + "&-i&"
                                + musicPath + "&-map&0:0&-map&1:0&-vcodec&libx264&-acodec&aac&-r&30&-t&" + totalSeconds
                                + "&-strict&experimental&-preset&ultrafast&" + currentOutputFilePath
                                + "";
                    }

                    command = filter;
                }
            } else {
                if (preferences.theme.toString().equalsIgnoreCase("None")) {
                    command = "-y&-r&1/" + slideSeconds + "&-i&"
                            + tempFramesDir + "/slide_%05d.jpg&-ss&" + musicStartSeconds + "&-i&" + musicPath
                            + "&-map&0:0&-map&1:0&-vcodec&libx264&-acodec&aac&-r&2&-t&"
                            + totalSeconds + "&-strict&experimental&"
                            + currentOutputFilePath + "";
                } else {
                    String filter = "";
                    if (AppState.selectedFrameIndex > -1) {
                        Log.v("withframe", "withframe");
                        filter = "-y&-r&22.0/" + preferences.getSlideDuration() + "&-i&"
                                + musicDir.getAbsolutePath() + "/img%5d.jpg&-i&"
                                + FileUtils.frameFile.getAbsolutePath() + "&-ss&" + musicSeekBar.getProgress() / 1000 + "&-i&"
                                + musicPath + "&-filter_complex&[1]scale=" + themeNumber + ":-1[b];[0:v][b]overlay&-vcodec&libx264&-acodec&aac&-r&30&-t&" + totalSeconds
                                + "&-strict&experimental&-preset&ultrafast&" + currentOutputFilePath;
                    } else {
                        Log.v("withoutframe", "withoutframe");
                        filter = "-y&-r&" + 22.0 / preferences.getSlideDuration() + "&-i&"
                                + musicDir.getAbsolutePath() + "/img%5d.jpg&-ss&" + musicSeekBar.getProgress() / 1000 + "&-i&"
                                + musicPath + "&-map&0:0&-map&1:0&-vcodec&libx264&-acodec&aac&-r&30&-t&" + totalSeconds
                                + "&-strict&experimental&-preset&ultrafast&" + currentOutputFilePath
                                + "";
                    }

                    command = filter;
                }
            }
            // Splitting on & yields the argument array ffmpeg receives.
            final String[] args = command.split("&");
            if (args.length != 0) {
                runFfmpeg(args);
            } else {
                Toast.makeText(getApplicationContext(), "Command Empty", Toast.LENGTH_LONG).show();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(List<String> files) {
        }

        @Override
        protected void onPreExecute() {
            ffmpegDialog = new ProgressDialog(appContext);
            ffmpegDialog.setMessage("Please wait...");
            ffmpegDialog.setCancelable(false);
            if (!ffmpegDialog.isShowing()) {
                ffmpegDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * First export step: redraws every photo with the current frame, filter and stickers through
     * composeFrame and saves each as temp/slide_%05d.jpg, then starts FfmpegCommandTask in
     * onPostExecute. Each decode reads the bounds first and picks a sample size against canvasSize
     * to limit memory.
     */
    class ImageDecodeTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            loadSlides(framesDir);
            int size = imageFiles.size();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // A bounds-only decode fills opts with the image size without allocating pixels.
            BitmapFactory.decodeFile(imageFiles.get(0), opts);
            int sampleSize = BitmapUtils.calculateInSampleSize(opts, canvasSize, canvasSize);
            opts.inSampleSize = sampleSize;
            opts.inJustDecodeBounds = false;
            AppState.currentBitmap = BitmapFactory
                    .decodeFile(imageFiles.get(0), opts);
            // Picks the composeFrame case from which of frame and filter are selected.
            AppState.currentBitmap = AppState.selectedFrameIndex > -1
                    && AppState.selectedFilterIndex > -1 ?
                    composeFrame(true, true) :
                    AppState.selectedFrameIndex > -1 ? composeFrame(true, false) :
                            AppState.selectedFilterIndex > -1 ?
                                    composeFrame(false, true)
                                    : composeFrame(false, false);
            // The first photo goes to index 0; the loop then writes it again as slide_00001.jpg
            // and every photo i as i + 1.
            saveSlideImage(0, true);
            for (int i = 0; i < size; i++) {
                opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFiles.get(i), opts);
                sampleSize = BitmapUtils.calculateInSampleSize(opts, canvasSize, canvasSize);
                opts.inSampleSize = sampleSize;
                opts.inJustDecodeBounds = false;
                AppState.currentBitmap = BitmapFactory
                        .decodeFile(imageFiles.get(i), opts);
                AppState.currentBitmap = AppState.selectedFrameIndex > -1
                        && AppState.selectedFilterIndex > -1 ?
                        composeFrame(true, true) :
                        AppState.selectedFrameIndex > -1 ? composeFrame(true, false) :
                                AppState.selectedFilterIndex > -1 ?
                                        composeFrame(false, true)
                                        : composeFrame(false, false);
                saveSlideImage(i + 1, true);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            FfmpegCommandTask task = new FfmpegCommandTask();
            // Encoding starts only after every slide is on disk, since onPostExecute runs after
            // doInBackground returns.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        protected void onPreExecute() {
            ffmpegDialog = new ProgressDialog(appContext);
            ffmpegDialog.setMessage("Please wait...");
            ffmpegDialog.setCancelable(false);
            ffmpegDialog.show();
            // The same theme temp folder FfmpegCommandTask reads.
            themeDir = FileUtils.getTempFolder(
                    preferences.theme.toString());
        }
    }

    /**
     * Drives preview playback: each run advances one slide and re-posts itself on uiHandler after
     * playbackScale * 50 ms until paused. startPlayback also seeks and starts the music at the
     * music seek bar's position, pausePlayback pauses it and stopAndReset stops and re-prepares
     * it. The music calls sit in try blocks, so a null player only skips the audio.
     */
    class PlaybackController implements Runnable {
        final valentinedaymoviemaker_ImageToVideoMakerActivity activity = valentinedaymoviemaker_ImageToVideoMakerActivity.this;
        boolean paused = false;

        public boolean isPaused() {
            return paused;
        }

        public void pausePlayback() {
            paused = true;
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            toggleButton.setImageResource(2131165476);
            animation.setAnimationListener(new OverlayStartAnimationListener(this));
            try {
                mp.pause();
            } catch (Throwable e) {
            }
        }

        public void startPlayback() {
            paused = false;
            // Removing queued copies first keeps two tick chains from running at once.
            uiHandler.removeCallbacks(playbackController);
            // playbackScale 2.0 gives a 100 ms delay.
            uiHandler.postDelayed(playbackController, Math.round(playbackScale * 50.0F));
            Animation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            animation.setAnimationListener(new OverlayAnimationListener(this));
            toggleButton.setImageResource(2131165468);
            try {
                mp.seekTo(musicSeekBar.getProgress());
                mp.start();
            } catch (Throwable e) {
            }
        }

        public void stopAndReset() {
            pausePlayback();
            if (mp != null) {
                mp.stop();
            }
            // A stopped MediaPlayer can't start again until prepared; prepareMusic replaces it
            // when music data exists.
            prepareMusic();
            slideSeekBar.setProgress(currentSlide);
        }

        @Override
        public void run() {
            // Once paused the chain ends here; startPlayback posts a new one.
            if (!paused) {
                advanceSlide();
                uiHandler.postDelayed(playbackController, Math.round(playbackScale * 50.0F));
            }
        }
    }

    /**
     * Copies the theme's raw music resource to temp.mp3 in FileUtils.musicDir in 1 KB chunks,
     * replacing any old copy, then points musicPath at the user's pick if there is one or else at
     * the copy. It opens the file with a looping MediaPlayer, stores a VideoInfo titled "temp" in
     * preferences and then prepares music on the main thread, even when an exception cut the copy
     * short.
     */
    class AudioCopyThread extends Thread {
        @Override
        public void run() {
            ThemeType theme = preferences.theme;
            try {
                FileUtils.musicDir.mkdirs();
                musicTempFile = new File(FileUtils.musicDir, "temp.mp3");
                if (musicTempFile.exists()) {
                    FileUtils.deleteFile(musicTempFile);
                }
                InputStream in = getResources().openRawResource(theme.getMusicResId());
                FileOutputStream out = new FileOutputStream(musicTempFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = in.read(buffer);
                    // read returns -1 at the end of the stream; a result of 0 is also taken as the
                    // end.
                    if (read <= 0) {
                        in.close();
                        out.close();
                        // A picked track takes precedence over the theme copy.
                        musicPath = selectedMusicPath != null ? selectedMusicPath : musicTempFile.getAbsolutePath();
                        MediaPlayer player = new MediaPlayer();
                        player.setDataSource(musicPath);
                        player.setAudioStreamType(3);
                        player.setLooping(true);
                        player.prepare();
                        VideoInfo musicData = new VideoInfo();
                        musicPath = selectedMusicPath != null ? selectedMusicPath : musicTempFile.getAbsolutePath();
                        player.setOnPreparedListener(new DurationPreparedListener(this, musicData));
                        player.release();
                        musicData.title = "temp";
                        // Non-null music data is what prepareMusic checks before creating a
                        // player.
                        preferences.setMusicData(musicData);
                        break;
                    }
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
            }
            runOnUiThread(new PrepareMusicRunnable());
        }

        /**
         * Calls prepareMusic on the main thread, where the player is used.
         */
        class PrepareMusicRunnable implements Runnable {
            @Override
            public void run() {
                prepareMusic();
            }
        }
    }
}
