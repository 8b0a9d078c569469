package bitmaps;

import android.graphics.Bitmap;

/** Reads a bitmap's pixels into an array, row by row. */
public class BitmapPixelReader {
    public static int[] getPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
