/*
 * Callers set the frame (and, if wanted, an overlay) before calling compose. compose works on a
 * mutable ARGB_8888 copy of the frame, so the frame bitmap itself is never drawn on.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** Lays a frame image over a slide, both stretched to the slide's size. */
class FrameComposer {
    Bitmap overlay;
    Bitmap frame;

    void setOverlay(Bitmap overlay) {
        this.overlay = overlay;
    }

    void setFrame(Bitmap frame) {
        this.frame = frame;
    }

    Bitmap compose() {
        // The frame must already be set; a null frame fails here.
        Bitmap result = frame.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null) {
            // A null source rect takes the whole overlay, and it is stretched to the copy's full
            // size whatever its aspect ratio.
            new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }
}
