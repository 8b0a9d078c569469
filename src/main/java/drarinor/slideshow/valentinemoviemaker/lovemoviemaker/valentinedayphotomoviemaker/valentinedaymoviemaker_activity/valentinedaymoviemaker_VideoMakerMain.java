/*
 * Drives the slideshow editing screen. It previews the slide JPEGs kept in a temp folder under the
 * app's external storage folder, lets the user pick a GPUImage filter, a frame, stickers, a slide
 * duration and music, and turns the slides into an MP4 with FFmpeg. FrameLoadTask gathers frames
 * from bundled assets and from saved folders under the app's files directory, and onFramesLoaded
 * adds remote folder names, all into the thumbnailItems list that AppState.frameIndex indexes.
 * Choices live in static AppState fields (frameIndex, filterIndex, stickers, currentBitmap, screen
 * size), where -1 means no frame or no filter. Creating a video runs SlideLoadTask, which composes
 * and rewrites every slide, and only its onPostExecute starts VideoEncodeTask, which builds and
 * runs the FFmpeg arguments.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerEntry;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerListActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerTag;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerTouchSingleFingerView;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.jamsco.webservice.BitmapUtils;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import onlinetheme.FramesLoadListener;
import onlinetheme.ConnectionCheckListener;
import drarinor.jamsco.webservice.ThumbnailInfo;
import geometry.FrameBounds;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.IFFilters;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class valentinedaymoviemaker_VideoMakerMain extends Activity implements FramesLoadListener, ConnectionCheckListener,
        GPUImage.ResponseListener<Bitmap> {
    /**
     * Set to the current instance in onCreate and used as the Context for the BitmapUtils decode
     * calls in createSlideBitmap, which runs on a background thread.
     */
    public static Activity activity;
    SeekBar audioSeekBar;
    /**
     * Set back to 0 by initFilters and again when FilterThumbnailTask finishes.
     */
    public int loadCounter;
    public ImageLoader imageLoader;
    int currentThemeIndex;
    public boolean isActive;
    int currentProgress;
    ImageView effectImage;
    int themeNumber;
    ArrayList<LinearLayout> themeItems;
    /**
     * Index into thumbnailItems that applyPreviewLayout reads; FrameLoadTask sets it when a saved
     * frame is restored.
     */
    int currentFrameIndex;
    ArrayList<LinearLayout> frameItems;
    ImageView resetButton;
    ImageView playButton;
    RelativeLayout bottomBar;
    ImageView firstSlideView;
    ImageView previewView;
    LinearLayout frameContainer;
    Animation panelAnimation;
    LinearLayout themeContainer;
    /**
     * Start offset passed to FFmpeg as -ss for the music input, so the soundtrack can begin part
     * way into the file.
     */
    double audioStart;
    LinearLayout toolsLayout;
    RelativeLayout musicLayout;
    /**
     * Length of the video in seconds: slide duration times the number of selected images. With
     * music it becomes FFmpeg's -t limit.
     */
    float totalDuration;
    LinearLayout musicPromptLayout;
    TextView totalDurationText;
    LinearLayout stickerBar;
    TextView audioDurationText;
    GPUImage gpuFilter;
    TextView endTimeText;
    Timer playbackTimer;
    TextView startTimeText;
    TextView audioPositionText;
    /**
     * Asset paths under the "frame" folder, each already prefixed by listAssetFiles. Its length is
     * the index of the first saved frame in thumbnailItems.
     */
    String[] frameAssets;
    int slideDurationInt;
    HorizontalScrollView frameScroll;
    HorizontalScrollView themeScroll;
    String[] slideDurationArray;
    /**
     * Gates response(): filtered thumbnails coming back from GPUImage are added only while this is
     * true. FilterThumbnailTask turns it on and FrameLoadTask turns it off.
     */
    public boolean isLoadingFilters;
    ImageView backButton;
    ImageView stopPlaybackButton;
    ImageView toolButton;
    ImageView addButton;
    ImageView musicButton;
    DisplayImageOptions localOptions;
    ImageView stopButton;
    DisplayImageOptions remoteOptions;
    ImageView stickerButton;
    ImageView exitButton;
    /**
     * FFmpeg arguments joined with '&', so no path placed in it may itself contain '&'.
     */
    String command;
    ImageView createButton;
    int currentSlideIndex;
    RecyclerView recyclerView;
    int soundDuration;
    FFmpeg ffmpeg;
    SeekBar seekBar;
    /**
     * Absolute paths of the temp slides in name order, without slide_00000.jpg; rebuilt by each
     * loadSlidePaths call.
     */
    ArrayList<String> slidePaths;
    int screenHeight;
    FrameLayout stickerLayer;
    int screenWidth;
    FrameLayout slideLayout;
    ImageView duration2Button;
    /**
     * Preview edge length in pixels: screen width minus 15/480 of it. For example, 1080 − 33 =
     * 1047, since 1080*15/480 truncates to 33.
     */
    int previewWidth;
    ImageView duration4Button;
    FrameLoadTask frameLoadTask;
    ImageView duration6Button;
    ImageView duration8Button;
    ImageView editButton;
    /**
     * Sampled preview copies of the temp slides, without slide_00000.jpg, which showSlide picks
     * from by index.
     */
    ArrayList<Bitmap> slideBitmaps = new ArrayList<>();
    int playbackPosition = 0;
    /**
     * Filled by initFilters in the same order as filterNames, so AppState.filterIndex selects both
     * the label and the filter.
     */
    List<GPUImageFilter> gpuFilters = new ArrayList<>();
    Handler handler = new Handler();
    ArrayList<FrameLayout> themeFrames = new ArrayList<>();
    ArrayList<FrameLayout> frameThumbs = new ArrayList<>();
    boolean isLoaded = false;
    public boolean isPaused = false;
    boolean isPreviewLoaded = false;
    boolean isEncoding = false;
    /**
     * Compared with the index handed to showSlide; when the two are equal, showSlide shows the
     * following slide instead.
     */
    int lastSlideIndex = -1;
    /**
     * Frame entries in click order: asset frames first, then saved frames from the files
     * directory, then remote ones appended by onFramesLoaded.
     */
    ArrayList<ThumbnailInfo> thumbnailItems = new ArrayList<>();
    MediaPlayer audioPlayer = null;
    /**
     * URI string of the chosen track as returned by the music picker; null until one is picked,
     * and preparePlayback does nothing while it is null.
     */
    String musicFile = null;
    View.OnClickListener createVideoListener = new CreateVideoClickListener(this);
    View.OnClickListener filterClickListener = new FilterClickListener(this);
    View.OnClickListener filterStripClickListener = new FilterStripClickListener(this);
    View.OnClickListener frameClickListener = new FrameClickListener(this);
    View.OnClickListener durationPanelClickListener = new DurationPanelClickListener(this);
    View.OnClickListener musicClickListener = new MusicClickListener(this);
    View.OnClickListener playClickListener = new PlayButtonListener(this);
    View.OnClickListener frameStripClickListener = new FrameStripClickListener(this);
    View.OnClickListener stickerClickListener = new StickerButtonListener(this);
    View.OnClickListener resetClickListener = new ResetPlaybackClickListener(this);
    View.OnClickListener backClickListener = new BackPressClickListener(this);
    View.OnClickListener stopPlaybackClickListener = new StopPlaybackClickListener(this);
    Animation.AnimationListener hideAnimationListener = new HideOnAnimationEndListener(this);
    /**
     * Created and shown by FrameLoadTask.onPreExecute and dismissed in its onPostExecute.
     */
    ProgressDialog progressDialog = null;
    Runnable playbackProgressRunnable = new PlaybackProgressRunnable(this);
    int frameSwitchCount = 0;
    int slideSwitchCount = 0;
    Runnable videoCreatedRunnable = new VideoCreatedRunnable(this);
    /**
     * Labels in the same order as the filters that initFilters adds, 14 of each.
     */
    String[] filterNames = {"1977", "Amaro", "Hefe", "Hadson", "Inkwell", "Lomo", "Lord Kelvin", "Nashville", "Rise", "Sierra",
            "Toaster", "Valencia", "Walden", "Xp roll"};
    /**
     * Seconds each slide stays on screen, kept as text because it goes straight into FFmpeg's
     * input rate 1/N and into showSlide's timing.
     */
    String slideDurationText = "2";
    String outputPath = "";
    // Preview state that the editor's listeners share.
    boolean isPlaying = false;
    boolean repeatEnabled = false;
    boolean isEditorOpen = false;
    boolean isEditing = false;
    int customDuration;
    String[] stickerFolders;
    // The frame images by frame index, and what lays the current one over a slide.
    ArrayList<Bitmap> overlayBitmaps = new ArrayList<>();
    FrameComposer frameComposer = new FrameComposer();

    /** Loads the temp slides and shows the first one. */
    public void refresh() {
        loadSlideBitmaps();
        // Both this field and the index passed below are -1, so showSlide takes its equal-index
        // branch and shows slideBitmaps.get(0), the first slide.
        this.lastSlideIndex = -1;
        showSlide(this.firstSlideView, this.lastSlideIndex, false);
    }

    /** Releases the music player and the slides, as onDestroy does. */
    public void releaseResources() {
        // Only the player and the in-memory slide list are released; AppState.currentBitmap is
        // left untouched here.
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
            this.audioPlayer = null;
        }
        this.slideBitmaps.clear();
    }

    /** Prepares the chosen music again after the player was stopped. */
    public void preparePlayback() {
        // With no chosen track, audioPlayer is left as it was rather than replaced.
        if (this.musicFile == null) {
            return;
        }
        this.audioPlayer = new MediaPlayer();
        try {
            this.audioPlayer.setDataSource(this, Uri.parse(this.musicFile));
            this.audioPlayer.prepare();
        } catch (IOException | IllegalStateException unused) {
        }
        this.audioPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    /**
     * Picks a power-of-two BitmapFactory sample size. It starts at 2, so even an image smaller
     * than the target is decoded at half size. Otherwise it keeps doubling while both halved
     * dimensions divided by the size still exceed the target. For example, 4000×3000 against
     * 500×500 gives halves 2000 and 1500: size 2 (1000/750) and size 4 (500/375 after the next
     * check) keep going, and 8 stops it, so the image decodes at 500×375.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 2;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            for (; halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth; inSampleSize *= 2) {}
        }
        return inSampleSize;
    }

    /**
     * Formats milliseconds as mm:ss. Minutes are not capped at 59, so 125000 ms gives "02:05" and
     * 3700000 ms gives "61:40".
     */
    public static String formatTime(long j) {
        return String.format("%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j)),
                Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j))));
    }

    /**
     * Reads a saved frame's photo window from the dimen.txt beside its image. The defaults cover
     * the whole screen and are returned unchanged if the file cannot be read.
     */
    private FrameBounds readDimensions(ThumbnailInfo thumbnailInfo) {
        String str = new File(thumbnailInfo.path).getParentFile().getPath() + "/dimen.txt";
        FrameBounds bounds = new FrameBounds();
        bounds.left = 0;
        bounds.top = 0;
        bounds.width = AppState.screenWidth;
        bounds.height = AppState.screenHeight;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(str.replace("file:", ""))));
            // dimen.txt holds the frame insets as percentages: left top right bottom
            int[] parseIntValues = parseIntValues(bufferedReader.readLine());
            // All four insets are percentages of the screen width, which keeps the window inside
            // the square screenWidth canvas of createSlideBitmap. For example, width 1080 and "4 3
            // 4 3" give left 43, top 32, width 1080 − 86 = 994 and height 1080 − 64 = 1016.
            bounds.left = AppState.screenWidth * parseIntValues[0] / 100;
            bounds.top = AppState.screenWidth * parseIntValues[1] / 100;
            int bottom = AppState.screenWidth * parseIntValues[3] / 100;
            // The line must hold at least four values; any token that is not a number arrives here
            // as -1 from parseIntValues.
            bounds.width = AppState.screenWidth - (bounds.left + AppState.screenWidth * parseIntValues[2] / 100);
            bounds.height = AppState.screenWidth - (bounds.top + bottom);
            bufferedReader.close();
        } catch (IOException unused) {
        }
        return bounds;
    }

    /**
     * Finds the views and wires their listeners. Later steps depend on these fields, so onCreate
     * must run this before applyLayoutParams, and AppState's screen size must already be set for
     * the preview sizing below.
     */
    private void bindViews() {
        this.duration2Button = (ImageView) findViewById(2131231127);
        this.duration4Button = (ImageView) findViewById(2131231129);
        this.duration6Button = (ImageView) findViewById(2131231128);
        this.duration8Button = (ImageView) findViewById(2131231126);
        this.editButton = (ImageView) findViewById(2131231125);
        this.effectImage = (ImageView) findViewById(2131231133);
        this.exitButton = (ImageView) findViewById(2131230854);
        this.seekBar = (SeekBar) findViewById(2131231108);
        this.startTimeText = (TextView) findViewById(2131231220);
        this.totalDurationText = (TextView) findViewById(2131231207);
        this.startTimeText.setText("00:00");
        try {
            // slideDurationText is still "2" here, so five selected images give a total of 10 s
            // and a label of "00:10". If parsing fails, totalDuration stays 0.
            this.slideDurationInt = Integer.parseInt(this.slideDurationText);
            this.totalDurationText.setText("" + formatTime(this.slideDurationInt * AppState.selectedImages.size() * 1000));
            this.totalDuration = this.slideDurationInt * AppState.selectedImages.size();
        } catch (NumberFormatException | ParseException unused) {
        }
        this.musicButton = (ImageView) findViewById(2131230819);
        this.musicButton.setOnClickListener(this.musicClickListener);
        this.firstSlideView = (ImageView) findViewById(2131231143);
        this.previewView = (ImageView) findViewById(2131231144);
        // The preview is a centered square of AppState.previewSize() on each side, and FIT_XY
        // stretches any frame image to fill it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppState.previewSize(), AppState.previewSize());
        layoutParams.gravity = 17;
        this.previewView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.previewView.setLayoutParams(layoutParams);
        // When a saved frame is being restored, its frame.png is shown immediately, scaled to a
        // screen-width square; FrameLoadTask later fixes the photo window through
        // applyPreviewLayout.
        if (AppState.pendingFrameRestore) {
            this.previewView.setImageBitmap(BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(AppState.savedFramePath + "/frame.png"),
                    AppState.screenWidth, AppState.screenWidth));
        }
        this.playButton = (ImageView) findViewById(2131230818);
        this.playButton.setOnClickListener(this.playClickListener);
        this.stickerLayer = (FrameLayout) findViewById(2131230906);
        this.createButton = (ImageView) findViewById(2131230728);
        this.createButton.setOnClickListener(this.createVideoListener);
        this.resetButton = (ImageView) findViewById(2131231135);
        this.resetButton.setOnClickListener(this.resetClickListener);
        this.endTimeText = (TextView) findViewById(2131231212);
        this.musicLayout = (RelativeLayout) findViewById(2131231016);
        this.stopPlaybackButton = (ImageView) findViewById(2131230804);
        this.stopPlaybackButton.setOnClickListener(this.stopPlaybackClickListener);
        this.backButton = (ImageView) findViewById(2131230806);
        this.backButton.setOnClickListener(this.backClickListener);
        this.toolButton = (ImageView) findViewById(2131230812);
        this.toolButton.setOnClickListener(this.filterStripClickListener);
        this.addButton = (ImageView) findViewById(2131230816);
        this.addButton.setOnClickListener(this.durationPanelClickListener);
        this.stopButton = (ImageView) findViewById(2131230822);
        this.stopButton.setOnClickListener(this.frameStripClickListener);
        this.stickerButton = (ImageView) findViewById(2131230824);
        this.stickerButton.setOnClickListener(this.stickerClickListener);
        this.musicPromptLayout = (LinearLayout) findViewById(2131231017);
        this.themeContainer = (LinearLayout) findViewById(2131231027);
        this.themeScroll = (HorizontalScrollView) findViewById(2131230933);
        this.frameContainer = (LinearLayout) findViewById(2131231011);
        this.frameScroll = (HorizontalScrollView) findViewById(2131230934);
        this.audioSeekBar = (SeekBar) findViewById(2131231107);
        this.audioSeekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this));
        this.audioPositionText = (TextView) findViewById(2131231221);
        this.audioDurationText = (TextView) findViewById(2131231208);
        this.toolsLayout = (LinearLayout) findViewById(2131231015);
        this.duration2Button.setOnClickListener(new Duration2ClickListener(this));
        this.duration4Button.setOnClickListener(new Duration4ClickListener(this));
        this.duration6Button.setOnClickListener(new Duration6ClickListener(this));
        this.duration8Button.setOnClickListener(new Duration8ClickListener(this));
        this.editButton.setOnClickListener(new ShowEditDialogClickListener(this));
    }

    /**
     * The 14 filters must be added in the order of filterNames, and this must run before any
     * gpuFilters.get(AppState.filterIndex) call.
     */
    private void initFilters() {
        this.gpuFilters.add(new IFFilters.IF1977Filter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFAmaroFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFHefeFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFHudsonFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFInkwellFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFLomoFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFLordKelvinFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFNashvilleFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFRiseFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFSierraFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFToasterFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFValenciaFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFWaldenFilter(getApplicationContext()));
        this.gpuFilters.add(new IFFilters.IFXproIIFilter(getApplicationContext()));
        this.loadCounter = 0;
    }

    /**
     * Builds two display option sets. The local one caches on disk, keeps images unscaled, shows a
     * placeholder while loading and decodes to ARGB_8888. The remote one scales EXACTLY, decodes
     * to the lighter ARGB_4444 and is the loader's default. The shared ImageLoader is configured
     * with a weak memory cache.
     */
    private void initImageLoader() {
        DisplayImageOptions.Builder localBuilder = new DisplayImageOptions.Builder();
        localBuilder.cacheOnDisk(true);
        localBuilder.imageScaleType(ImageScaleType.NONE);
        localBuilder.showImageOnLoading(2131165423);
        localBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
        localOptions = localBuilder.build();
        DisplayImageOptions.Builder remoteBuilder = new DisplayImageOptions.Builder();
        remoteBuilder.cacheOnDisk(true);
        remoteBuilder.imageScaleType(ImageScaleType.EXACTLY);
        remoteBuilder.bitmapConfig(Bitmap.Config.ARGB_4444);
        remoteOptions = remoteBuilder.build();
        ImageLoader loader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        configBuilder.defaultDisplayImageOptions(remoteOptions);
        configBuilder.memoryCache(new WeakMemoryCache());
        loader.init(configBuilder.build());
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Scales to i2×i3 first and rotates by i degrees afterwards. For angles that are not multiples
     * of 90, createBitmap returns the rotated bounding box, which is larger than i2×i3.
     */
    public Bitmap rotateAndScale(Bitmap bitmap, int i, int i2, int i3) {
        Matrix matrix = new Matrix();
        matrix.postRotate(i);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i2, i3, true);
        return Bitmap.createBitmap(createScaledBitmap, 0, 0, createScaledBitmap.getWidth(), createScaledBitmap.getHeight(), matrix, true);
    }

    /**
     * Renders AppState.currentBitmap onto a square screenWidth canvas over a background fill, then
     * the chosen frame, then every sticker. The flags select one of four branches: frame and
     * filter, filter only, frame only, or neither. When a filter is applied,
     * AppState.currentBitmap is replaced by its filtered copy before drawing.
     */
    public Bitmap createSlideBitmap(boolean isFrameAdded, boolean isFilterAdded) {
        // The sticker layer must already be laid out with a non-zero size, because the sticker
        // coordinates below are divided by its width and height.
        int width = this.stickerLayer.getWidth();
        int height = this.stickerLayer.getHeight();
        Paint paint = new Paint();
        if (PreferenceManager.getBackgroundColor() == -16777216) {
            paint.setColor(-16777216);
        } else {
            paint.setColor(getResources().getColor(2131034249));
        }
        int i = this.screenWidth;
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        int i2 = this.screenWidth;
        canvas.drawRect(0.0f, 0.0f, i2, i2, paint);
        ThumbnailInfo thumbnailInfo;
        FrameBounds bounds;
        if (isFrameAdded) {
            // AppState.frameIndex indexes thumbnailItems, so that list must hold the entry for the
            // chosen frame.
            thumbnailInfo = this.thumbnailItems.get(AppState.frameIndex);
            // Saved frames sit under the app's files directory, whose path holds the package name,
            // and carry a dimen.txt. Asset frames use the built-in table in computeDimensions.
            if (thumbnailInfo.path.contains(getPackageName())) {
                bounds = readDimensions(thumbnailInfo);
            } else {
                bounds = computeDimensions(this.screenWidth, this.screenWidth);
            }
        } else {
            thumbnailInfo = null;
            bounds = null;
        }
        if (isFilterAdded && isFrameAdded) {
            this.gpuFilter.setFilter(this.gpuFilters.get(AppState.filterIndex));
            this.gpuFilter.setImage(AppState.currentBitmap);
            AppState.currentBitmap = this.gpuFilter.getBitmapWithFilterApplied();
            // Bounds are null for frame index 0 and any index outside 1–20 in the table; the photo
            // is then only fitted and centered, with no window.
            if (bounds == null) {
                Bitmap a = BitmapUtils.fitToCanvas(AppState.currentBitmap);
                canvas.drawBitmap(a, canvas.getWidth() / 2 - a.getWidth() / 2, canvas.getHeight() / 2 - a.getHeight() / 2, null);
            } else {
                // The photo is stretched into the frame's window, without keeping its aspect
                // ratio, before the frame image is laid on top.
                canvas.drawBitmap(Bitmap.createScaledBitmap(AppState.currentBitmap, bounds.width, bounds.height, false), bounds.left, bounds.top, null);
            }
            try {
                canvas.drawBitmap(Bitmap.createScaledBitmap(BitmapUtils.decodeSampledAsset(activity, thumbnailInfo.path.replace("assets://", ""),
                        AppState.screenWidth, AppState.screenWidth), this.screenWidth, this.screenWidth, false), 0.0f, 0.0f, null);
            } catch (IOException e) {
                Bitmap b = BitmapUtils.decodeSampledFile(activity, thumbnailInfo.path.replace("thumb", "frame").replace("file://", ""),
                        AppState.screenWidth, AppState.screenWidth);
                int i3 = this.screenWidth;
                canvas.drawBitmap(Bitmap.createScaledBitmap(b, i3, i3, false), 0.0f, 0.0f, null);
            }
            for (StickerEntry stickerItem : AppState.stickers) {
                StickerTouchSingleFingerView stickerTouchSingleFingerView = stickerItem.view;
                // Sticker geometry is mapped from stickerLayer pixels to canvas pixels. For
                // example, with a 720-wide layer and a 1080 canvas, x = 100 becomes 150 and a
                // width of 200 becomes 300. The rotated bitmap is drawn with its top-left at that
                // point.
                int imageX = (int) (stickerTouchSingleFingerView.getImageX() * this.screenWidth) / width;
                int imageY = (int) (stickerTouchSingleFingerView.getImageY() * this.screenWidth) / height;
                int imageWidth = stickerTouchSingleFingerView.getImageWidth() * this.screenWidth / width;
                int imageHeight = stickerTouchSingleFingerView.getImageHeight() * this.screenWidth / height;
                int rotation = (int) stickerTouchSingleFingerView.getRotation();
                BitmapDrawable bitmapDrawable = (BitmapDrawable) stickerTouchSingleFingerView.getBitmapDrawable();
                if (bitmapDrawable.getBitmap() != null) {
                    canvas.drawBitmap(rotateAndScale(bitmapDrawable.getBitmap(), rotation, imageWidth, imageHeight), imageX, imageY, null);
                }
            }
            return createBitmap;
        }
        // Filter only: the filtered photo is fitted and centered with no frame, then the stickers
        // are drawn with the same mapping as above.
        if (isFilterAdded) {
            this.gpuFilter.setFilter(this.gpuFilters.get(AppState.filterIndex));
            this.gpuFilter.setImage(AppState.currentBitmap);
            AppState.currentBitmap = this.gpuFilter.getBitmapWithFilterApplied();
            Bitmap a2 = BitmapUtils.fitToCanvas(AppState.currentBitmap);
            canvas.drawBitmap(a2, canvas.getWidth() / 2 - a2.getWidth() / 2, canvas.getHeight() / 2 - a2.getHeight() / 2, null);
            for (StickerEntry stickerItem : AppState.stickers) {
                StickerTouchSingleFingerView stickerTouchSingleFingerView2 = stickerItem.view;
                int imageX2 = (int) (stickerTouchSingleFingerView2.getImageX() * this.screenWidth) / width;
                int imageY2 = (int) (stickerTouchSingleFingerView2.getImageY() * this.screenWidth) / height;
                int imageWidth2 = stickerTouchSingleFingerView2.getImageWidth() * this.screenWidth / width;
                int imageHeight2 = stickerTouchSingleFingerView2.getImageHeight() * this.screenWidth / height;
                int rotation2 = (int) stickerTouchSingleFingerView2.getRotation();
                BitmapDrawable bitmapDrawable2 = (BitmapDrawable) stickerTouchSingleFingerView2.getBitmapDrawable();
                if (bitmapDrawable2.getBitmap() != null) {
                    canvas.drawBitmap(rotateAndScale(bitmapDrawable2.getBitmap(), rotation2, imageWidth2, imageHeight2), imageX2, imageY2, null);
                }
            }
            return createBitmap;
        }
        // Frame only: same layering as the first branch, without the filter pass.
        if (isFrameAdded) {
            if (bounds == null) {
                Bitmap a3 = BitmapUtils.fitToCanvas(AppState.currentBitmap);
                canvas.drawBitmap(a3, canvas.getWidth() / 2 - a3.getWidth() / 2, canvas.getHeight() / 2 - a3.getHeight() / 2, null);
            } else {
                canvas.drawBitmap(Bitmap.createScaledBitmap(AppState.currentBitmap, bounds.width, bounds.height, false), bounds.left, bounds.top, null);
            }
            try {
                canvas.drawBitmap(Bitmap.createScaledBitmap(BitmapUtils.decodeSampledAsset(activity, thumbnailInfo.path.replace("assets://", ""),
                        AppState.screenWidth, AppState.screenWidth), this.screenWidth, this.screenWidth, false), 0.0f, 0.0f, null);
            } catch (IOException e2) {
                Bitmap b2 = BitmapUtils.decodeSampledFile(activity, thumbnailInfo.path.replace("thumb", "frame").replace("file://", ""),
                        AppState.screenWidth, AppState.screenWidth);
                int i6 = this.screenWidth;
                canvas.drawBitmap(Bitmap.createScaledBitmap(b2, i6, i6, false), 0.0f, 0.0f, null);
            }
            for (StickerEntry stickerItem : AppState.stickers) {
                StickerTouchSingleFingerView stickerTouchSingleFingerView3 = stickerItem.view;
                int imageX3 = (int) (stickerTouchSingleFingerView3.getImageX() * this.screenWidth) / width;
                int imageY3 = (int) (stickerTouchSingleFingerView3.getImageY() * this.screenWidth) / height;
                int imageWidth3 = stickerTouchSingleFingerView3.getImageWidth() * this.screenWidth / width;
                int imageHeight3 = stickerTouchSingleFingerView3.getImageHeight() * this.screenWidth / height;
                int rotation3 = (int) stickerTouchSingleFingerView3.getRotation();
                BitmapDrawable bitmapDrawable3 = (BitmapDrawable) stickerTouchSingleFingerView3.getBitmapDrawable();
                if (bitmapDrawable3.getBitmap() != null) {
                    canvas.drawBitmap(rotateAndScale(bitmapDrawable3.getBitmap(), rotation3, imageWidth3, imageHeight3), imageX3, imageY3, null);
                }
            }
            return createBitmap;
        }
        // Neither option: only the centered photo and the stickers are drawn.
        Bitmap a4 = BitmapUtils.fitToCanvas(AppState.currentBitmap);
        canvas.drawBitmap(a4, canvas.getWidth() / 2 - a4.getWidth() / 2, canvas.getHeight() / 2 - a4.getHeight() / 2, null);
        for (StickerEntry stickerItem : AppState.stickers) {
            StickerTouchSingleFingerView stickerTouchSingleFingerView4 = stickerItem.view;
            int imageX4 = (int) (stickerTouchSingleFingerView4.getImageX() * this.screenWidth) / width;
            int imageY4 = (int) (stickerTouchSingleFingerView4.getImageY() * this.screenWidth) / height;
            int imageWidth4 = stickerTouchSingleFingerView4.getImageWidth() * this.screenWidth / width;
            int imageHeight4 = stickerTouchSingleFingerView4.getImageHeight() * this.screenWidth / height;
            int rotation4 = (int) stickerTouchSingleFingerView4.getRotation();
            BitmapDrawable bitmapDrawable4 = (BitmapDrawable) stickerTouchSingleFingerView4.getBitmapDrawable();
            if (bitmapDrawable4.getBitmap() != null) {
                canvas.drawBitmap(rotateAndScale(bitmapDrawable4.getBitmap(), rotation4, imageWidth4, imageHeight4), imageX4, imageY4, null);
            }
        }
        return createBitmap;
    }

    /**
     * Looks up the photo window for an asset frame from AppState.frameIndex; the width and height
     * arguments only scale the percentages. For example, case 4 with 1080×1080 gives left 43, top
     * 43 and bottom 216, so width 1080 − 86 = 994 and height 1080 − 259 = 821. Integer division
     * truncates every inset.
     */
    public FrameBounds computeDimensions(int width, int height) {
        FrameBounds bounds = new FrameBounds();
        int left;
        int bottom;
        // Index 0 and any index outside 1–20 return null, which callers treat as "center the photo
        // with no window".
        switch (AppState.frameIndex) {
            case 0:
                return null;
            case 1:
                left = width * 4 / 100;
                bounds.left = left;
                bottom = height * 3 / 100;
                bounds.top = bottom;
                break;
            case 2:
                left = width * 4 / 100;
                bounds.left = left;
                bounds.top = height * 4 / 100;
                bottom = height * 3 / 100;
                break;
            case 3:
                left = width * 0 / 100;
                bounds.left = left;
                bounds.top = height * 0 / 100;
                bottom = height * 6 / 100;
                break;
            case 4:
                left = width * 4 / 100;
                bounds.left = left;
                bounds.top = height * 4 / 100;
                bottom = height * 20 / 100;
                break;
            case 5:
                left = width * 4 / 100;
                bounds.left = left;
                bottom = height * 4 / 100;
                bounds.top = bottom;
                break;
            case 6:
                left = width * 2 / 100;
                bounds.left = left;
                bounds.top = height * 7 / 100;
                bottom = height * 2 / 100;
                break;
            case 7:
                left = width * 0 / 100;
                bounds.left = left;
                bounds.top = height * 2 / 100;
                bottom = height * 6 / 100;
                break;
            case 8:
                left = width * 0 / 100;
                bounds.left = left;
                bottom = height * 4 / 100;
                bounds.top = bottom;
                break;
            case 9:
                left = width * 5 / 100;
                bounds.left = left;
                bounds.top = height * 7 / 100;
                bottom = height * 5 / 100;
                break;
            case 10:
                left = width * 5 / 100;
                bounds.left = left;
                bottom = height * 7 / 100;
                bounds.top = bottom;
                break;
            case 11:
                left = width * 6 / 100;
                bounds.left = left;
                bounds.top = height * 20 / 100;
                bottom = height * 30 / 100;
                break;
            case 12:
                left = width * 10 / 100;
                bounds.left = left;
                bottom = height * 25 / 100;
                bounds.top = bottom;
                break;
            case 13:
                left = width * 4 / 100;
                bounds.left = left;
                bounds.top = height * 16 / 100;
                bottom = height * 29 / 100;
                break;
            case 14:
                left = width * 16 / 100;
                bounds.left = left;
                bottom = height * 16 / 100;
                bounds.top = bottom;
                break;
            case 15:
                left = width * 17 / 100;
                bounds.left = left;
                bottom = height * 15 / 100;
                bounds.top = bottom;
                break;
            case 16:
                left = width * 8 / 100;
                bounds.left = left;
                bounds.top = height * 15 / 100;
                bottom = height * 38 / 100;
                break;
            case 17:
                left = width * 17 / 100;
                bounds.left = left;
                bottom = height * 17 / 100;
                bounds.top = bottom;
                break;
            case 18:
                left = width * 15 / 100;
                bounds.left = left;
                bottom = height * 25 / 100;
                bounds.top = bottom;
                break;
            case 19:
                left = width * 10 / 100;
                bounds.left = left;
                bottom = height * 10 / 100;
                bounds.top = bottom;
                break;
            case 20:
                left = width * 13 / 100;
                bounds.left = left;
                bounds.top = height * 20 / 100;
                bottom = height * 17 / 100;
                break;
            default:
                return null;
        }
        // the right inset equals the left one
        bounds.width = width - (bounds.left + left);
        // The bottom inset is taken from each case's bottom value, which can differ from the top
        // inset.
        bounds.height = height - (bounds.top + bottom);
        return bounds;
    }

    /**
     * Adds the "Default" entry to the filter strip: a 100×100 thumbnail tagged with Integer 0 and
     * the filter click listener. themeItems must already exist; FilterThumbnailTask.onPreExecute
     * creates it just before calling this.
     */
    public void addThemeItem() {
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        linearLayout.setGravity(17);
        int dimension = (int) getResources().getDimension(2131099798);
        int dimension2 = (int) getResources().getDimension(2131099799);
        linearLayout.setPadding(dimension2, dimension, dimension2, dimension);
        View inflate = getLayoutInflater().inflate(2131427404, null);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(2131231021);
        ImageView imageView = (ImageView) inflate.findViewById(2131230966);
        imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(), 2131165386), 100, 100));
        ((TextView) inflate.findViewById(2131231206)).setText("Default");
        linearLayout2.setTag(Integer.valueOf(0));
        linearLayout2.setOnClickListener(this.filterClickListener);
        this.themeItems.add(linearLayout2);
        linearLayout.addView(inflate);
        // The thumbnail's parent FrameLayout is kept in themeFrames and given a background
        // resource below.
        this.themeFrames.add((FrameLayout) imageView.getParent());
        this.themeContainer.addView(linearLayout);
        ((FrameLayout) imageView.getParent()).setBackgroundResource(2131165509);
    }

    /**
     * Writes AppState.currentBitmap as a quality-100 JPEG named slide_%05d, so i = 3 gives
     * slide_00003.jpg. Nothing is written unless the temp folder already exists. z picks the temp
     * folder (true) or the app folder above it (false). Write errors are dropped.
     */
    public void saveSlide(int i, boolean z) {
        String str;
        String path = Environment.getExternalStorageDirectory().getPath();
        String string = getResources().getString(2131623987);
        if (new File(path + "/" + string + "/temp").exists()) {
            if (z) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(Environment.getExternalStorageDirectory().getPath());
                sb2.append("/");
                sb2.append(getResources().getString(2131623987));
                sb2.append("/temp");
                str = sb2.toString();
            } else {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(Environment.getExternalStorageDirectory().getPath());
                sb3.append("/");
                sb3.append(getResources().getString(2131623987));
                str = sb3.toString();
            }
            File file = new File(str);
            if (!file.exists()) {
                file.mkdir();
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append("slide_");
            sb4.append(String.format(Locale.US, "%05d", Integer.valueOf(i)));
            sb4.append(".jpg");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(new File(str, sb4.toString()));
                AppState.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Called by GPUImage once for each filtered thumbnail; the bitmap is handed to the UI thread
     * only while filter thumbnails are being loaded.
     */
    @Override
    public void response(Bitmap bitmap) {
        if (this.isLoadingFilters) {
            runOnUiThread(new AddThumbnailRunnable(this, bitmap));
        }
    }

    /**
     * Picks the slide to show and schedules its fade. If imageIndex differs from lastSlideIndex,
     * slide imageIndex is shown; if they are equal, slide imageIndex + 1 is shown. The active
     * filter, if any, is applied to a copy. With no slides loaded, the view keeps its old image.
     */
    public void showSlide(ImageView imageView, int imageIndex, boolean repeat) {
        // An empty duration falls back to "2" before it is parsed; "2" gives 2000 ms.
        if (this.slideDurationText.equals("")) {
            this.slideDurationText = "2";
        }
        int animDuration = (int) (Float.parseFloat(this.slideDurationText) * 1000.0f);
        imageView.setVisibility(View.INVISIBLE);
        if (this.lastSlideIndex != imageIndex) {
            if (this.slideBitmaps.size() > 0) {
                if (AppState.filterIndex != -1) {
                    this.gpuFilter.setFilter(this.gpuFilters.get(AppState.filterIndex));
                    this.gpuFilter.setImage(this.slideBitmaps.get(imageIndex));
                    imageView.setImageBitmap(this.gpuFilter.getBitmapWithFilterApplied());
                } else {
                    imageView.setImageBitmap(this.slideBitmaps.get(imageIndex));
                }
            }
        } else if (this.slideBitmaps.size() > 0) {
            if (AppState.filterIndex != -1) {
                this.gpuFilter.setFilter(this.gpuFilters.get(AppState.filterIndex));
                this.gpuFilter.setImage(this.slideBitmaps.get(imageIndex + 1));
                imageView.setImageBitmap(this.gpuFilter.getBitmapWithFilterApplied());
            } else {
                imageView.setImageBitmap(this.slideBitmaps.get(imageIndex + 1));
            }
        }
        // The fade-in has zero length, so the slide appears at once. The fade-out starts after the
        // slide duration and lasts 1 ms, giving a hard cut. SlideAnimationListener gets the index,
        // view and repeat flag to go on from there.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(0);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setInterpolator(new AccelerateInterpolator());
        alphaAnimation2.setStartOffset(animDuration + 0);
        alphaAnimation2.setDuration(1);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(alphaAnimation2);
        animationSet.setRepeatCount(1);
        imageView.setAnimation(animationSet);
        animationSet.setAnimationListener(new SlideAnimationListener(this, imageIndex, imageView, repeat));
    }

    /**
     * Lists the temp slides in name order, leaving out slide_00000.jpg, which SlideLoadTask writes
     * itself. A missing folder leaves the list empty.
     */
    public void loadSlidePaths(String str) {
        this.slidePaths = new ArrayList<>();
        File file = new File(str);
        if (file.exists()) {
            File[] listFiles = file.listFiles(new SlideFileFilter());
            if (listFiles != null) {
                // the slides in their numbered order
                java.util.Arrays.sort(listFiles);
                int length = listFiles.length;
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        if (!listFiles[i].getName().equals("slide_00000.jpg")) {
                            this.slidePaths.add(listFiles[i].getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConnectionChecked(boolean z) {
    }

    /**
     * Appends a remote frame for each folder name not already present as the parent folder of a
     * thumbnail, and builds its strip item. isNew ends as 1 only when the scan finishes without a
     * match; with no thumbnails at all the scan never runs and isNew keeps its previous value.
     * Work stops for later names once frameLoadTask is cancelled.
     */
    @Override
    public void onFramesLoaded(String[] strArr) {
        int size = this.thumbnailItems.size();
        int isNew = 0;
        for (String str : strArr) {
            if (!this.frameLoadTask.isCancelled()) {
                Iterator<ThumbnailInfo> it = this.thumbnailItems.iterator();
                while (it.hasNext()) {
                    if (new File(it.next().path).getParentFile().getName().equals(str)) {
                        isNew = 0;
                        break;
                    }
                    isNew = 1;
                }
                if (isNew != 0) {
                    // The remote thumbnail URL is built from the folder name, and the entry is
                    // marked as not local.
                    this.thumbnailItems.add(new ThumbnailInfo("http://frames.example/psm/frames/" + str + "/thumb.png", false));
                    LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
                    linearLayout.setGravity(17);
                    int dimension = (int) getResources().getDimension(2131099798);
                    int dimension2 = (int) getResources().getDimension(2131099799);
                    linearLayout.setPadding(dimension2, dimension, dimension2, dimension);
                    View inflate = getLayoutInflater().inflate(2131427404, null);
                    LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(2131231021);
                    ImageView imageView = (ImageView) inflate.findViewById(2131230966);
                    TextView textView = (TextView) inflate.findViewById(2131231206);
                    textView.setText("");
                    textView.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
                    // size was the list length before this add, so it is the index of the entry
                    // just appended.
                    ThumbnailInfo thumbnailInfo = this.thumbnailItems.get(size);
                    ImageLoader loader;
                    String url;
                    DisplayImageOptions options;
                    // Both branches load the same URL with the shared loader and differ only in
                    // the display options.
                    if (thumbnailInfo.isLocal) {
                        loader = this.imageLoader;
                        url = thumbnailInfo.path;
                        options = this.localOptions;
                    } else {
                        loader = this.imageLoader;
                        url = thumbnailInfo.path;
                        options = this.remoteOptions;
                    }
                    loader.displayImage(url, imageView, options);
                    // Frame items are tagged with their thumbnailItems index as a String, while
                    // the default filter item uses an Integer.
                    linearLayout2.setTag("" + size);
                    linearLayout2.setOnClickListener(this.frameClickListener);
                    this.frameItems.add(linearLayout2);
                    linearLayout.addView(inflate);
                    this.frameContainer.addView(linearLayout);
                    this.frameThumbs.add((FrameLayout) imageView.getParent());
                    size++;
                }
            }
        }
    }

    /**
     * Deletes every file in the temp folder and asks the media scanner to update each one; on API
     * 19 and above that is a per-file scan request. The folder delete at the end succeeds only if
     * it is empty by then.
     */
    public void deleteTempFiles() {
        String path = Environment.getExternalStorageDirectory().getPath();
        String string = getResources().getString(2131623987);
        File file = new File(path + "/" + string + "/temp");
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    file2.delete();
                    if (Build.VERSION.SDK_INT >= 19) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(file2));
                        sendBroadcast(intent);
                    } else {
                        sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + file2.getAbsolutePath())));
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Runs the arguments through the FFmpeg field set in onCreate; FfmpegCallbackHandler gets the
     * results. Where FFmpeg is unsupported, only a log line is written.
     */
    public void runFfmpeg(String[] strArr) {
        if (FFmpeg.getInstance(this).isSupported()) {
            ffmpeg.execute(strArr, new FfmpegCallbackHandler(this));
        } else {
            Log.e("ffmpeg not supported!", "");
        }
    }

    /**
     * Returns the asset names under str, each prefixed with the folder, so "frame" and "a.png"
     * become "frame/a.png". The result keeps the order that AssetManager.list returned.
     */
    public String[] listAssetFiles(String str) {
        String[] strArr = null;
        try {
            strArr = getAssets().list(str);
        } catch (IOException unused) {
        }
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = str + "/" + strArr[i];
        }
        return strArr;
    }

    /**
     * Refreshes the screen size fields that createSlideBitmap and the sample-size call rely on,
     * then decodes each temp slide except slide_00000.jpg. Each slide is first read for bounds
     * only, then decoded with the sample size from calculateInSampleSize.
     */
    public void loadSlideBitmaps() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        String str = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987) + "/temp";
        ArrayList<Bitmap> arrayList = this.slideBitmaps;
        if (arrayList != null && arrayList.size() > 0) {
            this.slideBitmaps.clear();
        }
        File file = new File(str);
        if (file.exists()) {
            File[] listFiles = file.listFiles(new SlideFileFilter());
            if (listFiles != null) {
                // the slides in their numbered order
                java.util.Arrays.sort(listFiles);
                int length = listFiles.length;
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        if (!listFiles[i].getName().equals("slide_00000.jpg")) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(listFiles[i].getAbsolutePath(), options);
                            options.inSampleSize = calculateInSampleSize(options, this.screenWidth, this.screenHeight);
                            options.inJustDecodeBounds = false;
                            this.slideBitmaps.add(BitmapFactory.decodeFile(listFiles[i].getAbsolutePath(), options));
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits on single whitespace characters and turns any non-number into -1. A double space
     * therefore yields an empty token: "4  3" becomes [4, -1, 3].
     */
    public int[] parseIntValues(String str) {
        String[] split = str.split("\\s");
        int[] iArr = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            try {
                iArr[i] = Integer.parseInt(split[i]);
            } catch (NumberFormatException unused) {
                iArr[i] = -1;
            }
        }
        return iArr;
    }

    public void hidePanels() {
        this.themeContainer.setVisibility(View.GONE);
        this.toolsLayout.setVisibility(View.GONE);
    }

    /**
     * Removes only .jpg and .png files from the temp folder and keeps the folder itself.
     */
    public void deleteTempImages() {
        String path = Environment.getExternalStorageDirectory().getPath();
        String string = getResources().getString(2131623987);
        File file = new File(path + "/" + string + "/temp");
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    if (file2.getName().endsWith(".jpg") || file2.getName().endsWith(".png")) {
                        file2.delete();
                    }
                }
            }
        }
    }

    /**
     * Removes .jpg files from the app folder and from its temp folder, then tries to delete the
     * temp folder, which works only if nothing else is left in it.
     */
    public void clearAllSlides() {
        String path = Environment.getExternalStorageDirectory().getPath();
        String string = getResources().getString(2131623987);
        File file = new File(path + "/" + string);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    if (file2.getName().endsWith(".jpg")) {
                        file2.delete();
                    }
                }
            }
        }
        String path2 = Environment.getExternalStorageDirectory().getPath();
        String string2 = getResources().getString(2131623987);
        File tempFolder = new File(path2 + "/" + string2 + "/temp");
        if (tempFolder.exists()) {
            File[] listFiles2 = tempFolder.listFiles();
            if (listFiles2 != null) {
                for (File file3 : listFiles2) {
                    if (file3.getName().endsWith(".jpg")) {
                        file3.delete();
                    }
                }
            }
        }
        if (tempFolder.exists()) {
            tempFolder.delete();
        }
    }

    /**
     * Removes files in the app folder whose names start with "tempmusic".
     */
    public void deleteMusicTemp() {
        String path = Environment.getExternalStorageDirectory().getPath();
        String string = getResources().getString(2131623987);
        File file = new File(path + "/" + string);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    if (file2.getName().startsWith("tempmusic")) {
                        file2.delete();
                    }
                }
            }
        }
    }

    /**
     * Puts the tool buttons back to their default images.
     */
    public void resetToolIcons() {
        this.stickerButton.setImageResource(2131165530);
        this.resetButton.setImageResource(2131165430);
        this.toolButton.setImageResource(2131165530);
        this.addButton.setImageResource(2131165392);
        this.stopButton.setImageResource(2131165572);
    }

    /**
     * Scales the controls from a 1080×1920 reference layout to the real display. On 720×1280, for
     * example, 150/1080 of the width and 150/1920 of the height both come to 100 px. bottomBar and
     * stickerBar are looked up in onCreate, so this must run after that.
     */
    public void applyLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 150) / 1080, (getResources().getDisplayMetrics().heightPixels * 150) / 1920);
        layoutParams.addRule(15);
        this.backButton.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 150) / 1080, (getResources().getDisplayMetrics().heightPixels * 150) / 1920);
        layoutParams2.addRule(15);
        layoutParams2.addRule(11);
        this.createButton.setLayoutParams(layoutParams2);
        this.bottomBar.setLayoutParams(new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (getResources().getDisplayMetrics().heightPixels * 159) / 1920));
        this.stickerBar.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (getResources().getDisplayMetrics().heightPixels * 170) / 1920));
        // One LayoutParams object is shared by all four tool buttons.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 270) / 1080, (getResources().getDisplayMetrics().heightPixels * 135) / 1920);
        this.stickerButton.setLayoutParams(layoutParams3);
        this.resetButton.setLayoutParams(layoutParams3);
        this.stopButton.setLayoutParams(layoutParams3);
        this.addButton.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 125) / 1080, (getResources().getDisplayMetrics().heightPixels * 125) / 1920);
        this.duration2Button.setLayoutParams(layoutParams4);
        this.duration4Button.setLayoutParams(layoutParams4);
        this.duration6Button.setLayoutParams(layoutParams4);
        this.duration8Button.setLayoutParams(layoutParams4);
        this.editButton.setLayoutParams(layoutParams4);
        this.effectImage.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 432) / 1080, (getResources().getDisplayMetrics().heightPixels * 85) / 1920));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 75) / 1080, (getResources().getDisplayMetrics().heightPixels * 75) / 1920);
        layoutParams5.topMargin = 4;
        this.stopPlaybackButton.setLayoutParams(layoutParams5);
    }

    /**
     * Like readDimensions, but sizes the photo window for the on-screen preview, using
     * previewWidth in place of the screen width. FrameLoadTask calls this from its background
     * thread, so the view changes are posted to the UI thread. For example, previewWidth 1047 and
     * "4 3 4 3" give left 41, top 31, width 965 and height 985.
     */
    public void applyPreviewLayout() {
        ThumbnailInfo thumbnailInfo = this.thumbnailItems.get(this.currentFrameIndex);
        runOnUiThread(new ThumbnailUpdateRunnable(this, thumbnailInfo));
        String str = (new File(thumbnailInfo.path).getParentFile().getPath() + "/dimen.txt").replace("file:", "");
        FrameBounds bounds = new FrameBounds();
        bounds.left = 0;
        bounds.top = 0;
        bounds.width = AppState.screenWidth;
        bounds.height = AppState.screenHeight;
        Log.d("word", "fps w: " + AppState.screenWidth);
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(str)));
            int[] parseIntValues = parseIntValues(bufferedReader.readLine());
            // stickerLayer is read here only for the log line.
            Log.d("word", "flpreview width: " + this.stickerLayer.getHeight());
            bounds.left = this.previewWidth * parseIntValues[0] / 100;
            bounds.top = this.previewWidth * parseIntValues[1] / 100;
            int bottom = this.previewWidth * parseIntValues[3] / 100;
            bounds.width = this.previewWidth - (bounds.left + this.previewWidth * parseIntValues[2] / 100);
            bounds.height = this.previewWidth - (bounds.top + bottom);
            Log.d("word", "fps w: " + bounds.width);
            bufferedReader.close();
        } catch (IOException unused) {
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bounds.width, bounds.height);
        layoutParams.setMargins(bounds.left, bounds.top, 0, 0);
        runOnUiThread(new ApplyLayoutParamsRunnable(this, layoutParams));
    }

    /**
     * Handles two request codes: 4 adds a sticker from StickerListActivity.stickerBitmap, and 99
     * loads the chosen music. Other results are ignored.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == -1) {
            if (i == 4) {
                // With a parent given, inflate attaches the sticker layout to stickerLayer and
                // returns stickerLayer, so the new sticker is its last child.
                FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(2131427433, this.stickerLayer);
                StickerTouchSingleFingerView stickerTouchSingleFingerView =
                        (StickerTouchSingleFingerView) frameLayout.getChildAt(frameLayout.getChildCount() - 1);
                // The tag and the StickerEntry both use the list size before the add, so the new
                // sticker's index equals its position in AppState.stickers.
                stickerTouchSingleFingerView.setTag(new StickerTag(AppState.stickers.size(), ""));
                ArrayList<StickerEntry> arrayList = AppState.stickers;
                arrayList.add(new StickerEntry(stickerTouchSingleFingerView, arrayList.size()));
                AppState.selectedStickerIndex = AppState.stickers.size() - 1;
                if (i == 4) {
                    stickerTouchSingleFingerView.setDrawable(new BitmapDrawable(StickerListActivity.stickerBitmap));
                } else {
                    StickerListActivity.stickerBitmap = null;
                }
                // Every sticker is deactivated first, so only the new one ends up active.
                for (int i3 = 0; i3 < AppState.stickers.size(); i3++) {
                    AppState.stickers.get(i3).view.deactivate();
                }
                stickerTouchSingleFingerView.activate();
                resetToolIcons();
                this.addButton.setClickable(true);
            } else if (i == 99) {
                // The music flag set here is what makes VideoEncodeTask build the command with an
                // audio input.
                PreferenceManager.setMusicEnabled(Boolean.valueOf(true));
                this.musicButton.setImageResource(2131165476);
                this.musicFile = intent.getStringExtra("MusicFile");
                // Any earlier player is released before being replaced.
                if (this.audioPlayer != null) this.audioPlayer.release();
                this.audioPlayer = new MediaPlayer();
                try {
                    this.audioPlayer.setDataSource(this, Uri.parse(this.musicFile));
                    this.audioPlayer.setAudioStreamType(3);
                    this.audioPlayer.prepare();
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException unused) {
                }
                this.endTimeText.setText("" + intent.getStringExtra("audioname"));
                this.audioDurationText.setText("" + formatTime(this.audioPlayer.getDuration()));
                this.audioSeekBar.setProgress(0);
                // The audio seek bar works in milliseconds, matching MediaPlayer.getDuration.
                this.audioSeekBar.setMax(this.audioPlayer.getDuration());
                this.musicLayout.setVisibility(View.VISIBLE);
                this.musicPromptLayout.setVisibility(View.GONE);
                this.audioPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the slide layout is shown, Back closes the panel with the slide-down animation
        // (whose listener handles the end) instead of leaving the screen.
        AppState.playbackStopped = 1;
        if (this.slideLayout.getVisibility() == 0) {
            this.resetButton.setImageResource(2131165430);
            this.recyclerView.startAnimation(this.panelAnimation);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Order matters here. Filters are created before GPUImage is used. AppState indexes are reset
     * to -1 (no frame or filter) and the screen size is stored in AppState before bindViews sizes
     * the preview. applyLayoutParams runs last, once bottomBar and stickerBar are found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(128);
        this.audioPlayer = new MediaPlayer();
        this.isEncoding = false;
        setContentView(2131427399);
        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        activity = this;
        AppState.filterIndex = -1;
        AppState.frameIndex = -1;
        initFilters();
        gpuFilter = new GPUImage(activity);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        PreferenceManager.setMusicEnabled(Boolean.valueOf(false));
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        AppState.screenWidth = localDisplayMetrics.widthPixels;
        AppState.screenHeight = localDisplayMetrics.heightPixels;
        this.slideLayout = (FrameLayout) findViewById(2131230907);
        initImageLoader();
        bindViews();
        this.panelAnimation = AnimationUtils.loadAnimation(activity, drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R.anim.slide_down);
        this.panelAnimation.setAnimationListener(this.hideAnimationListener);
        // The first temp slide is shown straight away, if present, before any sampled bitmaps are
        // loaded.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(2131623987) + "/temp/slide_00001.jpg");
        if (file.exists()) {
            this.firstSlideView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        this.bottomBar = (RelativeLayout) findViewById(2131230987);
        int i = AppState.screenWidth;
        this.previewWidth = i - i * 15 / 480;
        this.addButton.setImageResource(2131165391);
        this.recyclerView = (RecyclerView) findViewById(2131231088);
        this.stickerBar = (LinearLayout) findViewById(2131231029);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(1);
        linearLayoutManager.scrollToPosition(0);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(false);
        resetToolIcons();
        this.addButton.setImageResource(2131165391);
        this.themeScroll.setVisibility(View.GONE);
        this.frameScroll.setVisibility(View.VISIBLE);
        // Frames are loaded only when the frame strip is still empty, so the strip is not rebuilt
        // when it already has items.
        if (this.frameContainer.getChildCount() < 1) {
            this.frameLoadTask = new FrameLoadTask();
            this.frameLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        applyLayoutParams();
    }

    /**
     * Stops and frees the player and recycles the shared AppState.currentBitmap, which cannot be
     * drawn again after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(128);
        MediaPlayer audioPlayer2 = this.audioPlayer;
        if (audioPlayer2 != null) {
            if (audioPlayer2.isPlaying()) {
                this.audioPlayer.stop();
            }
            this.audioPlayer.release();
            this.audioPlayer = null;
        }
        Bitmap bitmap = AppState.currentBitmap;
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception unused) {
            }
        }
        ArrayList<Bitmap> arrayList = this.slideBitmaps;
        if (arrayList != null) {
            arrayList.clear();
        }
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
        // When no slides are in memory, they are reloaded and the preview restarted through
        // RefreshRunnable on the UI thread.
        if (this.slideBitmaps.size() <= 0) {
            runOnUiThread(new RefreshRunnable(this));
        }
    }

    /**
     * Builds the filter strip. onPreExecute resets themeItems, enables response() and adds the
     * Default item. doInBackground renders one 100×100 thumbnail through every filter, with this
     * activity as the listener, so each result arrives through response().
     */
    class FilterThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voidArr) {
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(valentinedaymoviemaker_VideoMakerMain.this.getResources(),
                    2131165386), 100, 100);
            valentinedaymoviemaker_VideoMakerMain main = valentinedaymoviemaker_VideoMakerMain.this;
            GPUImage.getBitmapForMultipleFilters(bitmap, main.gpuFilters, main);
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            valentinedaymoviemaker_VideoMakerMain.this.loadCounter = 0;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            valentinedaymoviemaker_VideoMakerMain.this.themeItems = new ArrayList<>();
            valentinedaymoviemaker_VideoMakerMain.this.isLoadingFilters = true;
            valentinedaymoviemaker_VideoMakerMain.this.addThemeItem();
        }
    }

    /**
     * Rebuilds the frame list. onPreExecute shows the dialog, stops filter thumbnails from being
     * added and clears thumbnailItems. doInBackground lists asset frames and then saved frames,
     * restores a pending saved frame and posts one ThumbnailItemAdder per entry to the UI thread.
     */
    class FrameLoadTask extends AsyncTask<Void, Void, Boolean> {
        final valentinedaymoviemaker_VideoMakerMain main = valentinedaymoviemaker_VideoMakerMain.this;

        @Override
        public Boolean doInBackground(Void... voidArr) {
            valentinedaymoviemaker_VideoMakerMain.this.frameAssets = valentinedaymoviemaker_VideoMakerMain.this.listAssetFiles("frame");
            for (String str : valentinedaymoviemaker_VideoMakerMain.this.frameAssets) {
                valentinedaymoviemaker_VideoMakerMain.this.thumbnailItems.add(new ThumbnailInfo("assets://" + str, true));
            }
            File file = new File(valentinedaymoviemaker_VideoMakerMain.this.getFilesDir() + "/VideoFrame");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Each saved frame is a subfolder holding frame.png. listFiles gives no fixed order,
            // and it is not sorted here, so a saved frame's index depends on the listing.
            File[] files = file.listFiles();
            int i = 0;
            for (File file2 : files) {
                if (AppState.pendingFrameRestore && file2.getAbsolutePath().equals(AppState.savedFramePath)) {
                    // A saved frame's index comes after all asset frames. For example, with 20
                    // assets and the match at i = 2, both indexes become 22.
                    AppState.frameIndex = valentinedaymoviemaker_VideoMakerMain.this.frameAssets.length + i;
                    valentinedaymoviemaker_VideoMakerMain.this.currentFrameIndex = valentinedaymoviemaker_VideoMakerMain.this.frameAssets.length + i;
                }
                valentinedaymoviemaker_VideoMakerMain.this.thumbnailItems.add(new ThumbnailInfo("file://" + file2.getAbsolutePath() + "/frame.png", true));
                i++;
            }
            // The restore flag is cleared only after the preview window has been sized for that
            // frame.
            if (AppState.pendingFrameRestore) {
                valentinedaymoviemaker_VideoMakerMain.this.applyPreviewLayout();
                AppState.pendingFrameRestore = false;
            }
            int size = valentinedaymoviemaker_VideoMakerMain.this.thumbnailItems.size();
            for (int loopCounter = 0; loopCounter < size; loopCounter++) {
                if (!valentinedaymoviemaker_VideoMakerMain.this.frameLoadTask.isCancelled()) {
                    valentinedaymoviemaker_VideoMakerMain.this.runOnUiThread(new ThumbnailItemAdder(this, loopCounter));
                }
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            try {
                valentinedaymoviemaker_VideoMakerMain.this.progressDialog.dismiss();
            } catch (Exception e2) {
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            valentinedaymoviemaker_VideoMakerMain.this.progressDialog = new ProgressDialog(valentinedaymoviemaker_VideoMakerMain.this);
            valentinedaymoviemaker_VideoMakerMain.this.progressDialog.setMessage("Creating Video..");
            valentinedaymoviemaker_VideoMakerMain.this.progressDialog.setCancelable(false);
            valentinedaymoviemaker_VideoMakerMain.this.progressDialog.show();
            valentinedaymoviemaker_VideoMakerMain.this.isLoadingFilters = false;
            valentinedaymoviemaker_VideoMakerMain.this.frameItems = new ArrayList<>();
            valentinedaymoviemaker_VideoMakerMain.this.thumbnailItems.clear();
        }
    }

    /**
     * Builds the FFmpeg command for the composed temp slides and runs it. The output is written to
     * NormalVideo/video_<day_month_year_hour_minute_second>.mp4 under the app folder.
     */
    public class VideoEncodeTask extends AsyncTask<Void, Integer, Void> {
        @Override
        @SuppressLint("SdCardPath")
        public Void doInBackground(Void... voidArr) {
            String format = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(Calendar.getInstance().getTime());
            // Either branch starts a fresh builder, so the input folder is the temp folder in
            // every case.
            String tempDir = (AppState.filterIndex <= -1 && AppState.frameIndex <= -1 ? new StringBuilder() : new StringBuilder())
                    .append(Environment.getExternalStorageDirectory().getPath()).append("/")
                    .append(valentinedaymoviemaker_VideoMakerMain.this.getResources().getString(2131623987))
                    .append("/temp").toString();
            valentinedaymoviemaker_VideoMakerMain.this.outputPath = Environment.getExternalStorageDirectory().getPath() + "/"
                    + valentinedaymoviemaker_VideoMakerMain.this.getResources().getString(2131623987)
                    + "/NormalVideo/video_" + format + ".mp4";
            valentinedaymoviemaker_VideoMakerMain bVar;
            StringBuilder sb;
            String tail;
            if (PreferenceManager.isMusicEnabled()) {
                bVar = valentinedaymoviemaker_VideoMakerMain.this;
                sb = new StringBuilder();
                // -r 1/N makes each input image last N seconds, and the later -r 2 sets the output
                // frame rate. With music, -ss seeks into the track, the two -map options take the
                // first stream of each input, and -t cuts the result to totalDuration seconds.
                sb.append("-y&-r&1/");
                sb.append(valentinedaymoviemaker_VideoMakerMain.this.slideDurationText);
                sb.append("&-i&");
                sb.append(tempDir);
                sb.append("/slide_%05d.jpg&-ss&");
                sb.append(valentinedaymoviemaker_VideoMakerMain.this.audioStart);
                sb.append("&-i&");
                sb.append(valentinedaymoviemaker_VideoMakerMain.this.musicFile);
                sb.append("&-map&0:0&-map&1:0&-vcodec&libx264&-acodec&aac&-r&2&-t&");
                sb.append(valentinedaymoviemaker_VideoMakerMain.this.totalDuration);
                tail = "&-strict&experimental&";
            } else {
                new File(tempDir).list();
                bVar = valentinedaymoviemaker_VideoMakerMain.this;
                sb = new StringBuilder();
                sb.append("-y&-r&1/");
                sb.append(valentinedaymoviemaker_VideoMakerMain.this.slideDurationText);
                sb.append("&-i&");
                sb.append(tempDir);
                tail = "/slide_%05d.jpg&-vcodec&libx264&-r&2&";
            }
            // Without music, for example, the string reads
            // -y&-r&1/2&-i&<temp>/slide_%05d.jpg&-vcodec&libx264&-r&2&<output>, and the split
            // below turns it into one argument per field.
            bVar.command = sb.append(tail).append(valentinedaymoviemaker_VideoMakerMain.this.outputPath).append("").toString();
            String[] split = valentinedaymoviemaker_VideoMakerMain.this.command.split("&");
            if (split.length != 0) {
                valentinedaymoviemaker_VideoMakerMain.this.runFfmpeg(split);
            } else {
                Toast.makeText(valentinedaymoviemaker_VideoMakerMain.this.getApplicationContext(), "Command Empty", Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
        }

        @Override
        public void onPreExecute() {
            valentinedaymoviemaker_VideoMakerMain.this.isEncoding = true;
        }
    }

    /** What the create button runs: the slide composition, then the encoding. */
    class CreateVideoTask extends SlideLoadTask {
    }

    /**
     * Composes every slide for the video. The first temp slide is composed and saved as
     * slide_00000. The loop then decodes slide i + 1's source, composes it and overwrites it with
     * the result, so the folder ends up numbered from 0 with composed images. slidePaths must hold
     * at least one slide.
     */
    class SlideLoadTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... voidArr) {
            String path = Environment.getExternalStorageDirectory().getPath();
            String string = valentinedaymoviemaker_VideoMakerMain.this.getResources().getString(2131623987);
            valentinedaymoviemaker_VideoMakerMain.this.loadSlidePaths(path + "/" + string + "/temp");
            int size = valentinedaymoviemaker_VideoMakerMain.this.slidePaths.size();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(valentinedaymoviemaker_VideoMakerMain.this.slidePaths.get(0), options);
            // Decoding is sampled against a square of the screen width, matching the square canvas
            // that createSlideBitmap draws on.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, valentinedaymoviemaker_VideoMakerMain.this.screenWidth, valentinedaymoviemaker_VideoMakerMain.this.screenWidth);
            options.inJustDecodeBounds = false;
            AppState.currentBitmap = BitmapFactory.decodeFile(valentinedaymoviemaker_VideoMakerMain.this.slidePaths.get(0), options);
            // A frame or filter counts as chosen when its AppState index is above -1, and that
            // picks the createSlideBitmap flags.
            if (AppState.frameIndex > -1 && AppState.filterIndex > -1) {
                AppState.currentBitmap = valentinedaymoviemaker_VideoMakerMain.this.createSlideBitmap(true, true);
            } else if (AppState.frameIndex > -1) {
                AppState.currentBitmap = valentinedaymoviemaker_VideoMakerMain.this.createSlideBitmap(true, false);
            } else if (AppState.filterIndex > -1) {
                AppState.currentBitmap = valentinedaymoviemaker_VideoMakerMain.this.createSlideBitmap(false, true);
            } else {
                AppState.currentBitmap = valentinedaymoviemaker_VideoMakerMain.this.createSlideBitmap(false, false);
            }
            valentinedaymoviemaker_VideoMakerMain.this.saveSlide(0, true);
            int i2 = 0;
            while (i2 < size) {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(valentinedaymoviemaker_VideoMakerMain.this.slidePaths.get(i2), options2);
                options2.inSampleSize = BitmapUtils.calculateInSampleSize(options2, valentinedaymoviemaker_VideoMakerMain.this.screenWidth, valentinedaymoviemaker_VideoMakerMain.this.screenWidth);
                options2.inJustDecodeBounds = false;
                AppState.currentBitmap = BitmapFactory.decodeFile(valentinedaymoviemaker_VideoMakerMain.this.slidePaths.get(i2), options2);
                if (AppState.frameIndex > -1 && AppState.filterIndex > -1) {
                    AppState.currentBitmap = valentinedaymoviemaker_VideoMakerMain.this.createSlideBitmap(true, true);
                } else if (AppState.frameIndex > -1) {
                    AppState.currentBitmap = valentinedaymoviemaker_VideoMakerMain.this.createSlideBitmap(true, false);
                } else if (AppState.filterIndex > -1) {
                    AppState.currentBitmap = valentinedaymoviemaker_VideoMakerMain.this.createSlideBitmap(false, true);
                } else {
                    AppState.currentBitmap = valentinedaymoviemaker_VideoMakerMain.this.createSlideBitmap(false, false);
                }
                i2++;
                // i2 is increased before saving, so the source at slidePaths index 0 (slide_00001)
                // is written back as slide_00001.
                valentinedaymoviemaker_VideoMakerMain.this.saveSlide(i2, true);
            }
            return null;
        }

        /**
         * Encoding is chained here so that it starts only after every composed slide has been
         * written.
         */
        @Override
        public void onPostExecute(Boolean bool) {
            new VideoEncodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Accepts names that start with "slide_00" in any letter case and with any extension. So
     * "SLIDE_00012.JPG" is kept, while slide_01000.jpg and higher numbers are not.
     */
    public static class SlideFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File file, String str) {
            return str.toLowerCase().startsWith("slide_00");
        }
    }
}
