/*
 * Renders slideshow transition frames to JPEG files in a background service and records their
 * paths in the shared PreferenceManager item list. onHandleIntent picks the image list from
 * AppState, resets that item list and blocks on CreateTask, whose background thread runs
 * createVideoFrames. For each consecutive pair of images, that method loads and fits both images
 * and applies a theme effect. It writes each transition frame as imgNNNNN.jpg and appends the path
 * to items. The pair and frame loops stop once the theme captured at start no longer matches the
 * current one or PreferenceManager.sharedFlag is set. Progress reaches the ProgressListener on the
 * main thread.
 */
package drarinor.jamsco.webservice;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.FileUtils;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageCreatorService extends IntentService
{
    public static final Object lock;
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    /**
     * Theme name taken from the starting intent; isSelectionCurrent compares it with the current
     * theme to detect a change of selection.
     */
    public static String selectedTheme;
    /**
     * Set in onHandleIntent to one of the AppState lists. It is read by index, so it must hold at
     * least two paths for any frame to be made.
     */
    public static ArrayList<String> imagePaths;
    /**
     * Set true when frame creation ends, whether it finishes its pairs, is stopped from the pause
     * wait, or CreateTask returns.
     */
    public static boolean finished;
    PreferenceManager preferenceManager;
    int frameCount;
    boolean processedAny;

    static {
        lock = new Object();
        ImageCreatorService.imagePaths = null;
        ImageCreatorService.finished = false;
    }

    public ImageCreatorService() {
        this(ImageCreatorService.class.getName());
        this.processedAny = false;
    }

    public ImageCreatorService(final String name) {
        super(name);
        this.processedAny = false;
    }

    /**
     * Pairs image i with image i+1, so n images give n−1 transitions. frameIndex numbers the files
     * across all pairs, while transitionFrame restarts for each pair.
     */
    private void createVideoFrames() {
        System.currentTimeMillis();
        this.frameCount = ImageCreatorService.imagePaths.size();
        Bitmap previousBitmap = null;
        int frameIndex = 0;
        int i = 0;
        while (i < -1 + ImageCreatorService.imagePaths.size()) {
            // Checked before each pair and each frame: a change of theme or a set sharedFlag ends
            // the work, keeping the frames already written.
            if (!this.isSelectionCurrent() || PreferenceManager.sharedFlag) {
                break;
            }
            // Frames are written into the temp folder that FileUtils returns for the theme name.
            File tempFolder = FileUtils.getTempFolder(this.preferenceManager.theme.toString());
            // Only the first pair loads its left image. Later pairs reuse the previous pair's
            // right image and reload it only if it is null or recycled.
            if (i == 0) {
                Bitmap original = FrameImageUtils.loadBitmap(ImageCreatorService.imagePaths.get(i).toString());
                Bitmap scaled = FrameImageUtils.scaleToFrame(original, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth);
                previousBitmap = FrameImageUtils.composeFrame(original, scaled, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth, 1.0f, 0.0f);
                scaled.recycle();
                original.recycle();
                System.gc();
            }
            else {
                if (previousBitmap == null || previousBitmap.isRecycled()) {
                    Bitmap original2 = FrameImageUtils.loadBitmap(ImageCreatorService.imagePaths.get(i).toString());
                    Bitmap scaled2 = FrameImageUtils.scaleToFrame(original2, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth);
                    previousBitmap = FrameImageUtils.composeFrame(original2, scaled2, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth, 1.0f, 0.0f);
                    scaled2.recycle();
                    original2.recycle();
                }
            }
            final Bitmap nextOriginal = FrameImageUtils.loadBitmap(ImageCreatorService.imagePaths.get(i + 1).toString());
            final Bitmap nextScaled = FrameImageUtils.scaleToFrame(nextOriginal, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth);
            final Bitmap nextBitmap = FrameImageUtils.composeFrame(nextOriginal, nextScaled, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth, 1.0f, 0.0f);
            nextScaled.recycle();
            nextOriginal.recycle();
            System.gc();
            Transitions.prepare();

            // Effects are cycled per image pair
            Transitions.Effect effect = (Transitions.Effect) preferenceManager.theme.getEffects().get(i%preferenceManager.theme.getEffects().size());
            // The effect is picked by i modulo the effect count, so with three effects pairs 0, 1,
            // 2, 3 use effects 0, 1, 2, 0.
            effect.setBitmaps(previousBitmap, nextBitmap);
            ((BitmapDrawable)getResources().getDrawable(R.drawable.loading)).getBitmap();
            Bitmap destBitmap = null;
            int transitionFrame = 0;
            while(transitionFrame < Transitions.framesPerTransition) {
                if (!isSelectionCurrent() || PreferenceManager.sharedFlag) {
                    break;
                }
                // These theme names are drawn through the effect's mask; every other theme uses
                // the effect's own getFrame.
                if (this.preferenceManager.theme.toString().equalsIgnoreCase("OPEN_DOOR") || this.preferenceManager.theme.toString().equalsIgnoreCase("FOUR_TRIANGLE") || this.preferenceManager.theme.toString().equalsIgnoreCase("CROSS_OUT") || this.preferenceManager.theme.toString().equalsIgnoreCase("CROSS_IN") || this.preferenceManager.theme.toString().equalsIgnoreCase("PIN_WHEEL") || this.preferenceManager.theme.toString().equalsIgnoreCase("HORIZONTAL_COLUMN_DOWNMASK") || this.preferenceManager.theme.toString().equalsIgnoreCase("WIND_MILL") || this.preferenceManager.theme.toString().equalsIgnoreCase("RECT_RANDOM") || this.preferenceManager.theme.toString().equalsIgnoreCase("FOURCORNERCIRCLE") || this.preferenceManager.theme.toString().equalsIgnoreCase("SKEW_LEFT_MEARGE") || this.preferenceManager.theme.toString().equalsIgnoreCase("SKEW_RIGHT_SPLIT") || this.preferenceManager.theme.toString().equalsIgnoreCase("SKEW_LEFT_SPLIT") || this.preferenceManager.theme.toString().equalsIgnoreCase("SKEW_RIGHT_MEARGE")) {
                    // Mask-based effects: cut the mask out of the previous image and lay it over the next one
                    final Bitmap result = Bitmap.createBitmap(PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth, Bitmap.Config.ARGB_8888);
                    final Paint pnt = new Paint(1);
                    // DST_OUT clears the previous image wherever the mask is opaque. The next
                    // image shows through those holes when result is drawn over it.
                    pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    final Canvas cv = new Canvas(result);
                    cv.drawBitmap(previousBitmap, 0.0f, 0.0f, null);
                    // If getMask returns null, destBitmap keeps the frame from the previous step,
                    // or null on the first step.
                    if (effect.getMask(PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth, transitionFrame) != null) {
                        cv.drawBitmap(effect.getMask(PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth, transitionFrame), 0.0f, 0.0f, pnt);
                        final Bitmap resultBubbles = Bitmap.createBitmap(PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth, Bitmap.Config.ARGB_8888);
                        final Canvas tempCanvas = new Canvas(resultBubbles);
                        tempCanvas.drawBitmap(nextBitmap, 0.0f, 0.0f, null);
                        tempCanvas.drawBitmap(result, 0.0f, 0.0f, new Paint());
                        destBitmap = resultBubbles;
                    }
                }
                else {
                    destBitmap = effect.getFrame(previousBitmap, nextBitmap, transitionFrame);
                }

                destBitmap = BitmapUtils.scaleBitmap(destBitmap, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth);
                // If the theme changed while drawing, the write is skipped and frameIndex does not
                // advance, so the file numbers stay contiguous.
                if (!this.isSelectionCurrent()) {
                    ++transitionFrame;
                    continue;
                }
                // Example: frameIndex 7 gives img00007.jpg; an older file with that name is
                // deleted first.
                final File frameImage = new File(tempFolder, String.format("img%05d.jpg", frameIndex));
                ++frameIndex;
                // Write errors are only logged; the path is still appended to items below.
                try {
                    if (frameImage.exists()) {
                        frameImage.delete();
                    }
                    final FileOutputStream out = new FileOutputStream(frameImage);
                    destBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (IOException e2) {
                    e2.printStackTrace();
                }

                // Wait while paused; a pending restart index drops the frames made from that image on
                boolean deleted = false;
                // Spins without sleeping while paused. A set sharedFlag marks the service finished
                // and stops it from inside this wait.
                while (this.preferenceManager.isPaused) {
                    if (this.preferenceManager.minSize != Integer.MAX_VALUE) {
                        i = this.preferenceManager.minSize;
                        deleted = true;
                    }
                    if (PreferenceManager.sharedFlag) {
                        ImageCreatorService.finished = true;
                        this.stopSelf();
                        return;
                    }
                }
                if (deleted) {
                    final ArrayList<String> read = new ArrayList<>();
                    read.addAll(this.preferenceManager.items);
                    this.preferenceManager.items.clear();
                    // Keeps 30 items per image before the restart point: with minSize 3, i becomes
                    // 3 and the first 30 × 2 = 60 paths stay.
                    final int minIndex = 30 * Math.max(0, i - 1);
                    for (int k = 0; k < Math.min(read.size(), minIndex); ++k) {
                        this.preferenceManager.items.add(read.get(k));
                    }
                    // Resetting minSize to Integer.MAX_VALUE keeps the same rollback from
                    // repeating on the next pause.
                    this.preferenceManager.minSize = Integer.MAX_VALUE;
                }
                if (!this.isSelectionCurrent() || PreferenceManager.sharedFlag) {
                    break;
                }
                this.preferenceManager.items.add(frameImage.getAbsolutePath());
                // The last frame of each transition is appended eight more times, so it fills nine
                // entries in items. The repeats stop early if the selection changes or sharedFlag
                // is set.
                if (transitionFrame == Transitions.framesPerTransition - 1.0f) {
                    int j = 0;
                    while (j < 8 && isSelectionCurrent() && !PreferenceManager.sharedFlag) {
                        this.preferenceManager.items.add(frameImage.getAbsolutePath());
                        ++j;
                    }
                }
                this.reportProgress(i, transitionFrame);
                // frameIndex is never reset between pairs, so this can only match when the running
                // count of written frames first reaches framesPerTransition.
                if(frameIndex == Transitions.framesPerTransition)
                    break;
                ++transitionFrame;
            }

            // After the increment, i counts finished pairs. With more than four images the
            // com.servicecomplete broadcast goes out after the fourth pair, otherwise after the
            // second; a two-image run has one pair and sends none.
            i = i + 1;
            if (ImageCreatorService.imagePaths.size() > 4) {
                if (i == 4) {
                    final Intent intent = new Intent("com.servicecomplete");
                    this.sendBroadcast(intent);
                }
            } else if (i == 2) {
                final Intent intent = new Intent("com.servicecomplete");
                this.sendBroadcast(intent);
            }

            this.processedAny = true;
            // The right image becomes the next pair's left image, so it is not reloaded or
            // recycled here.
            previousBitmap = nextBitmap;
        }

        ImageCreatorService.finished = true;
        this.stopSelf();
        this.isSelectionCurrent();
    }

    /**
     * Progress is the items written over (images − 1) × 30: with 5 images and 60 items, 60 × 100 /
     * 120 = 50. Repeated end frames count too.
     */
    private void reportProgress(final int frame, final int moment) {
        final int n = this.preferenceManager.items.size();
        final int progress = (int)(n * 100.0f / ((-1 + this.frameCount) * 30));
        new Handler(Looper.getMainLooper()).post(new ProgressNotifier(this, progress));
    }

    /**
     * Calls equals on selectedTheme, so it must be set, which onHandleIntent does before frame
     * creation starts.
     */
    private boolean isSelectionCurrent() {
        return ImageCreatorService.selectedTheme.equals(this.preferenceManager.getCurrentTheme());
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.preferenceManager = PreferenceManager.getInstance();
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onHandleIntent(final Intent intent) {
        this.notificationManager = (NotificationManager)this.getSystemService("notification");
        this.notificationBuilder = new Notification.Builder(this);
        this.notificationBuilder.setContentTitle("Preparing Video").setContentText("Making in progress").setSmallIcon(R.drawable.loading);
        ImageCreatorService.selectedTheme = intent.getStringExtra("selected_theme");
        Log.v("imagecreator", AppState.selectedImages.size() + "");

        // Selection modes 1 and 2 use the alternate image list; any other mode uses
        // selectedImages. The reference is assigned, not copied.
        if (AppState.selectionMode == 1 || AppState.selectionMode == 2) {
            ImageCreatorService.imagePaths = AppState.alternateImages;
        } else {
            ImageCreatorService.imagePaths = AppState.selectedImages;
        }

        // Runs before any frame path is appended, and finished is cleared so a new run does not
        // start out marked done.
        this.preferenceManager.resetItems();
        ImageCreatorService.finished = false;
        // this worker waits for the frames, so the service stays until they are made
        try {
            new CreateTask().execute(new Void[0]).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Deprecated
    public void onStart(final Intent intent, final int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Runs createVideoFrames off the main thread; onPostExecute then marks the run finished and
     * stops the service on the main thread.
     */
    class CreateTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(final Void... params) {
            ImageCreatorService.this.createVideoFrames();
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            ImageCreatorService.finished = true;
            ImageCreatorService.this.stopSelf();
            ImageCreatorService.this.isSelectionCurrent();
        }

        @Override
        protected void onPreExecute() {
        }
    }
}
