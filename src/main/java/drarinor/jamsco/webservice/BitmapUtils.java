package drarinor.jamsco.webservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Returns a power of two that keeps the decoded image larger than the request on both sides.
     * Example: 4000x3000 with a request of 1000x1000 has halves 2000x1500. At 2, 1500/2 = 750 <=
     * 1000, so 2 is returned and the image decodes at 2000x1500.
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (true) {
                if (halfHeight / inSampleSize <= reqHeight) {
                    break;
                }
                if (halfWidth / inSampleSize <= reqWidth) {
                    break;
                }
                inSampleSize *= 2;
                if (halfHeight / inSampleSize <= reqHeight) {
                    break;
                }
                if (halfWidth / inSampleSize <= reqWidth) {
                    break;
                }
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The asset is opened twice because the bounds pass consumes the first stream.
     */
    public static Bitmap decodeSampledAsset(final Context context, final String path, final int reqWidth, final int reqHeight) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs.
        options.inJustDecodeBounds = true;
        final InputStream bounds = context.getAssets().open(path);
        BitmapFactory.decodeStream(bounds, new Rect(), options);
        bounds.close();
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        final InputStream in = context.getAssets().open(path);
        final Bitmap bitmap = BitmapFactory.decodeStream(in, new Rect(), options);
        in.close();
        return bitmap;
    }

    /**
     * The input is recycled whenever createBitmap returns a new object, so callers must use only
     * the returned bitmap afterwards.
     */
    public static Bitmap scaleBitmap(final Bitmap bm, final int newWidth, final int newHeight) {
        final int width = bm.getWidth();
        final int height = bm.getHeight();
        final Matrix matrix = new Matrix();
        final float scaleWidth = newWidth / (float)width;
        final float scaleHeight = newHeight / (float)height;
        matrix.postScale(scaleWidth, scaleHeight);
        final Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        if (resizedBitmap != bm) {
            bm.recycle();
        }
        return resizedBitmap;
    }

    public static Bitmap decodeSampledFile(final Context context, final String path, final int reqWidth, final int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Turns a photo upright as its EXIF orientation says. */
    public static Bitmap fixOrientation(final File file, final Bitmap bitmap) {
        final int orientation;
        try {
            orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // An unreadable EXIF block leaves the bitmap as it is.
            return bitmap;
        }
        final int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Normal, flipped and transposed orientations are returned unchanged.
            default:
                return bitmap;
        }
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The input bitmap is not recycled here; the caller owns both.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Scales the bitmap to cover width x height and cuts the centre out. */
    public static Bitmap cropBitmap(final Bitmap bitmap, final int width, final int height) {
        // The larger factor makes both sides cover the target, and Math.max guards against
        // rounding one pixel short. Example: 1000x500 to 300x300 gives scale 0.6, so 600x300 is
        // cut from x = 150.
        final float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        final int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        final int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }

    /** The photo scaled to fit inside the square video canvas (AppState.canvasSize), keeping its shape. */
    public static Bitmap fitToCanvas(final Bitmap bitmap) {
        final int side = drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState.canvasSize;
        // Example: with canvasSize 720, a 1440x960 photo scales by 0.5 to 720x480. Math.max(1,
        // ...) keeps a very thin image at least one pixel wide.
        final float scale = Math.min(side / (float) bitmap.getWidth(), side / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
