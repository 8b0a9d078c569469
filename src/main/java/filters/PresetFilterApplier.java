/*
 * Turns the preset name into a ColorMatrix, then draws the source through a ColorMatrixColorFilter
 * into a new ARGB_8888 bitmap of the same size, leaving the source unchanged. A name that is not
 * listed keeps the identity matrix, so the result is a plain copy; a null name throws
 * NullPointerException at the switch.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Applies one of the editor's preset filters (the names in common.AppState.filters) to a copy of the photo. */
public class PresetFilterApplier {
    public Bitmap apply(Bitmap bitmap, String preset) {
        ColorMatrix matrix = new ColorMatrix();
        switch (preset) {
            case "Gray":
                matrix.setSaturation(0);
                break;
            case "Sepia":
                matrix.setSaturation(0);
                // Applied after the grey step: red +40, green +20, blue −20 on the 0–255 scale, so
                // grey 100 becomes (140, 120, 80).
                matrix.postConcat(new ColorMatrix(new float[]{
                        1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0}));
                break;
            case "Warm":
                // Pixel (200, 100, 200) becomes (220, 100, 180); results above 255 are clipped by
                // the filter.
                matrix.setScale(1.1f, 1f, 0.9f, 1f);
                break;
            case "Cool":
                matrix.setScale(0.9f, 1f, 1.1f, 1f);
                break;
            case "Vivid":
                // A saturation above 1 pushes each colour further from its grey value.
                matrix.setSaturation(1.6f);
                break;
            default:
                break;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Drawn at the origin without scaling, since the result has the source's size.
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
