package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import java.util.ArrayList;

/**
 * The photo editor's shared state: the photo being edited, which the editor, the crop screens and the draw
 * screen hand on to each other, and the editor's tables. The tables stand under the names their callers use.
 */
public class AppState {
    public static Bitmap workingBitmap;
    public static int screenWidth;
    public static int screenHeight;

    /** The editor's tools, in order: crop menu, text, draw, orientation. */
    public static final int[] iconIds = {R.drawable.crop, R.drawable.ic_text, R.drawable.draw, R.drawable.rotate};
    public static final int[] toolIcons = iconIds;
    public static final int[] toolNames = iconIds;
    public static final int[] toolItems = iconIds;

    /** The crop ratios, in the order ImageTransforms.setAspectRatio reads them. */
    public static final String[] titles = {"Free", "1:1", "4:3", "3:4", "16:9", "9:16"};
    public static final String[] aspectRatioLabels = titles;
    public static final String[] fontNames = titles;
    public static final String[] cropRatios = titles;

    /** The preset filters that PresetFilterApplier knows. */
    public static final String[] filters = {"Original", "Gray", "Sepia", "Warm", "Cool", "Vivid"};
    public static final String[] filterNames = filters;

    public static int strokeWidth = 20;
    public static final Paint.Cap[] strokeStyles = {Paint.Cap.ROUND, Paint.Cap.SQUARE, Paint.Cap.BUTT};
    public static Paint.Cap strokeStyle = Paint.Cap.ROUND;

    public static Bitmap savedState;
    public static ArrayList<Bitmap> historyList = new ArrayList<>();
    public static ArrayList<Bitmap> changeList = new ArrayList<>();

    private static final Typeface[] SYSTEM_FONTS = {Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE,
            Typeface.DEFAULT_BOLD};

    /** The number of fonts that loadTypeface knows. */
    public static int fontCount() {
        return SYSTEM_FONTS.length + 1;
    }

    /** Font i: the app's own font first, then the system fonts. */
    public static Typeface loadTypeface(Context context, int index) {
        if (index == 0) {
            return Typeface.createFromAsset(context.getAssets(), "rob.ttf");
        }
        return SYSTEM_FONTS[(index - 1) % SYSTEM_FONTS.length];
    }
}
