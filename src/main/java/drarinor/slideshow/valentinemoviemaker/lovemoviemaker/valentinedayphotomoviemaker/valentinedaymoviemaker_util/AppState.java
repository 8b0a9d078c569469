package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerEntry;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Process-wide state shared between screens through static fields. Nothing is saved, so every
 * value is lost when the process ends.
 */
public class AppState {
    public static int itemCount;

    public static ArrayList<StickerEntry> stickers = new ArrayList<>();
     public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> categories = new ArrayList<>();
    public static ArrayList<String> tags = new ArrayList<>();
    /**
     * These indexes start at -1 and keep it until a screen sets them.
     */
    public static int lastIndex = -1;
    public static int lastPosition = -1;
    public static int selectedPosition = -1;
    public static int clickCount = 0;
    public static Bitmap currentBitmap;
    public static String fontName;
    public static int textSize;
    public static Typeface appFont;
    public static int pageIndex = 0;
    public static boolean stateFlag = false;
    public static int columnCount = 0;
    public static String appTitle;
    /**
     * The aliases below are set once, when the class loads. If this field is given a new list,
     * they still point to the old one, so use clear() and addAll() instead.
     */
    public static ArrayList<String> imagePaths=new ArrayList<>();
    public static String outputPath=null;
    public static ArrayList<Object> pending=new ArrayList<>();
    public static ArrayList<String> songPaths=new ArrayList<>();
    public static int songIndex=0;
    public static int selectedFilterIndex = -1;
    /**
     * Stays 0 until set. AdapterCallbacks uses it as the bound for both sides of a decoded photo.
     */
    public static int maxSize;
    public static String searchText = "";
    public static ArrayList<String> recentFiles = new ArrayList<>();

    public static int screenWidth;
    public static int screenHeight;
    public static boolean musicReady;
    public static String selectedMusic;
    // The photos of the slideshow, in order: what the picker hands on, the arrange screen shows and edits,
    // and the video editor turns into slides. Callers use these names for the same list.
    public static ArrayList<String> selectedImagePaths = imagePaths;
    public static ArrayList<String> selectedImages = imagePaths;
    public static ArrayList<String> imageList = imagePaths;
    public static ArrayList<String> themes = imagePaths;
    // The slides the video editor plays, and its square canvas.
    public static ArrayList<String> slidePaths = new ArrayList<>();
    public static int canvasSize;
    public static int selectedFrameIndex = -1;
    // The older video editor's filter and frame choice (-1 = none), and its back-key mark.
    public static int filterIndex = -1;
    public static int frameIndex = -1;
    public static int playbackStopped;
    // A frame chosen on the online frames screen, for the video editor to select when it opens.
    public static boolean pendingFrameRestore;
    public static String savedFramePath;
    public static String lastFilePath;
    public static int exitMode;
    public static int speed;
    public static ArrayList<String> originalImagePaths = new ArrayList<>();
    public static ArrayList<String> editedImages = new ArrayList<>();
    public static ArrayList<String> sessionItems = new ArrayList<>();
    public static ArrayList<String> cachedItems = new ArrayList<>();
    public static ArrayList<String> videoPaths = new ArrayList<>();
    public static ArrayList<String> tempFiles = new ArrayList<>();
    public static ArrayList<String> items = new ArrayList<>();
    public static ArrayList<String> alternateImages = new ArrayList<>();
    public static int selectionMode;
    public static int selectedStickerIndex = -1;
    public static int currentStickerIndex = -1;
    public static String currentStickerType;
    public static int scaleMode;
    public static String editedImagePath;
    public static int editedImageIndex;
    public static ArrayList<String> sessionState;
    // The device's albums, under both names its callers use, and the photos picked from them.
    public static ArrayList<Album> groups = new ArrayList<>();
    public static ArrayList<Album> albums = groups;
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static ArrayList<String> selectedUris = new ArrayList<>();

    /** The photo order at the start of an arrange session. */
    public static ArrayList<String> createSessionState() {
        // Returns a copy, so later reordering of imagePaths leaves this snapshot unchanged.
        return new ArrayList<>(imagePaths);
    }

    /** The side of the square video preview, in pixels. */
    public static int previewSize() {
        // Reads the cached screenWidth field, which is 0 until assigned. getScreenWidth instead
        // reads the display metrics on every call.
        return screenWidth;
    }

    /** The side of the square slides, in pixels. */
    public static int getSize() {
        return getScreenWidth();
    }

    /**
     * System display metrics follow the current orientation, so width and height swap when the
     * device rotates. getMaxSide and getMinSide give the longer and the shorter side either way.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getMaxSide() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    public static int getMinSide() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(final int dp) {
        // The cast truncates. For example, 3 dp at density 1.5 gives 4 px, not 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void showToast(Context context, String msg) {
        Toast toast=Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static String getStoragePath(Context context) {
        // The external storage root plus the app_name string, with no trailing slash. Callers
        // append their own subfolder, such as "/temp".
        return Environment.getExternalStorageDirectory().getPath() + "/" + context.getResources().getString(R.string.app_name);

    }


}
