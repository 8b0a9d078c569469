package drarinor.jamsco.webservice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Turns one photo into one video frame: the photo fitted in the frame over a blurred copy of itself. */
public final class FrameImageUtils {
    private static final int MAX_SIDE = 1280;

    private FrameImageUtils() {
    }

    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The photo scaled to fit inside width x height, keeping its shape. */
    public static Bitmap scaleToFrame(Bitmap bitmap, int width, int height) {
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** A width x height frame: the original, cropped to fill and blurred, with the fitted photo centred on it, zoomed and turned. */
    public static Bitmap composeFrame(Bitmap original, Bitmap scaled, int width, int height, float zoom, float degrees) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Bitmap background = StackBlur.stackBlur(BitmapUtils.cropBitmap(original, width, height), 20, false);
        canvas.drawBitmap(background, 0, 0, null);
        Matrix matrix = new Matrix();
        matrix.postTranslate((width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f);
        matrix.postScale(zoom, zoom, width / 2f, height / 2f);
        matrix.postRotate(degrees, width / 2f, height / 2f);
        canvas.drawBitmap(scaled, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return frame;
    }
}
