package drarinor.jamsco.webservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.IOException;

public class BitmapUtils {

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

    public static Bitmap decodeSampledAsset(final Context context, final String path, final int reqWidth, final int reqHeight) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(context.getAssets().open(path), new Rect(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(context.getAssets().open(path), new Rect(), options);
    }

    public static Bitmap scaleBitmap(final Bitmap bm, final int newWidth, final int newHeight) {
        final int width = bm.getWidth();
        final int height = bm.getHeight();
        final Matrix matrix = new Matrix();
        final float scaleWidth = newWidth / (float)width;
        final float scaleHeight = newHeight / (float)height;
        matrix.postScale(scaleWidth, scaleHeight);
        final Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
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
}
