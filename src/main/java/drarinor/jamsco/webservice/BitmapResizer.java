package drarinor.jamsco.webservice;

import android.graphics.Bitmap;

/** Scales a bitmap to a given size and leaves the original as it is. */
public class BitmapResizer {
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
