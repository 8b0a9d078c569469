/*
 * Builds its children in code inside one full-size content FrameLayout: the frame, then the
 * picture, then the handle, so the handle draws on top. The picture's position and size live in
 * its FrameLayout.LayoutParams margins, width and height, and the getters read them back. They
 * follow a drag only if the touch listener updates those params. activate and deactivate only
 * switch the frame and handle between VISIBLE and INVISIBLE, so neither changes the layout.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker on the video preview: its picture, and the frame and handle that show while it is the active
 * sticker. The picture is moved with one finger, and the frame and handle follow it (TouchDragListener).
 */
public class StickerTouchSingleFingerView extends FrameLayout {
    /**
     * The handle's side is in pixels, not density-independent units.
     */
    private static final int HANDLE_SIZE = 24;
    private final ImageView imageView;
    private final View frameView;
    private final View handleView;
    private Drawable drawable;

    public StickerTouchSingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A 1080-pixel screen gives size 360: the frame and picture are placed at (360, 360), 360
        // square, with their bottom-right corner at (720, 720).
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        frameView = new View(context);
        frameView.setBackgroundColor(Color.argb(80, 255, 255, 255));
        content.addView(frameView, placed(size, size, size, size));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setClickable(true);
        content.addView(imageView, placed(size, size, size, size));
        handleView = new View(context);
        handleView.setBackgroundColor(Color.WHITE);
        // Centres the handle on the picture's bottom-right corner: 2 × 360 − 12 = 708, so the
        // 24-pixel handle spans 708 to 732.
        content.addView(handleView, placed(2 * size - HANDLE_SIZE / 2, 2 * size - HANDLE_SIZE / 2, HANDLE_SIZE, HANDLE_SIZE));
        // Only the picture takes touches; the listener also gets the handle and frame so they can
        // move with it.
        imageView.setOnTouchListener(new TouchDragListener(handleView, frameView));
    }

    /**
     * With no gravity set, FrameLayout places children from the top-left, so these margins act as
     * x and y offsets within the content layout.
     */
    private static LayoutParams placed(int left, int top, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        imageView.setImageDrawable(drawable);
    }

    /**
     * Returns whatever was last passed to setDrawable, or null before the first call.
     */
    public Drawable getBitmapDrawable() {
        return drawable;
    }

    /**
     * The position is relative to the content layout, not to the screen.
     */
    public int getImageX() {
        return ((LayoutParams) imageView.getLayoutParams()).leftMargin;
    }

    public int getImageY() {
        return ((LayoutParams) imageView.getLayoutParams()).topMargin;
    }

    /**
     * Reads the layout width that was set, not the measured width.
     */
    public int getImageWidth() {
        return imageView.getLayoutParams().width;
    }

    public int getImageHeight() {
        return imageView.getLayoutParams().height;
    }

    /** Shows the frame and handle: this is the sticker being edited. */
    public void activate() {
        frameView.setVisibility(VISIBLE);
        handleView.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps their layout places, so showing them again does not shift the picture.
     */
    public void deactivate() {
        frameView.setVisibility(INVISIBLE);
        handleView.setVisibility(INVISIBLE);
    }
}
