/*
 * Takes the image that the image loader has just loaded, decodes it again from disk at a reduced
 * sample size, corrects its orientation, and reshapes it according to the activity's static
 * `arrangeMode`. It then asks the activity to redraw its grid. Each step writes into the
 * activity's shared `bitmap` field, so `refreshGrid` sees whatever the last step stored. Mode 1
 * crops to a square, mode 2 stretches to a square, and mode 0 fits the image to the display fields
 * and keeps a blurred copy. The other loader callbacks only log or do nothing.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import drarinor.jamsco.webservice.BitmapResizer;
import drarinor.jamsco.webservice.StackBlur;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.jamsco.webservice.BitmapUtils;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;


import java.io.File;

class ArrangeGridImageListener implements ImageLoadingListener {
    final ImageArrangeGridActivity activity;

    ArrangeGridImageListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
        Log.e("", "==== image  1 ==");
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        Log.e("", "===  image  3==");
        Log.e("Path =====(((=", str + view);
        // One value serves as both width and height, so the sampled decode, the crop and the
        // stretch all aim at a square of this side.
        int size = AppState.getSize();
        // The loader passes a URI string, but `BitmapFactory.decodeFile` needs a filesystem path,
        // so the activity resolves it first.
        String path = this.activity.resolvePath(Uri.parse(str));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With `inJustDecodeBounds` set, the decode fills only `outWidth` and `outHeight` and
        // returns null, so `bitmap` is null until the second decode.
        options.inJustDecodeBounds = true;
        this.activity.bitmap = BitmapFactory.decodeFile(path, options);
        // The subsampling factor is computed from the bounds just read and the target size, which
        // keeps memory down for large photos.
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, size, size);
        // This must be cleared, or the second decode would again return bounds only and no pixels.
        options.inJustDecodeBounds = false;
        this.activity.bitmap = BitmapFactory.decodeFile(path, options);
        this.activity.bitmap = BitmapUtils.fixOrientation(new File(path), this.activity.bitmap);
        if (ImageArrangeGridActivity.arrangeMode == 1) {
            Log.e("", "=== Size " + ImageArrangeGridActivity.arrangeMode);
            ImageArrangeGridActivity gridActivity = this.activity;
            // Mode 1 keeps a `size` by `size` crop of the oriented bitmap.
            gridActivity.bitmap = BitmapUtils.cropBitmap(gridActivity.bitmap, size, size);
        }
        if (ImageArrangeGridActivity.arrangeMode == 2) {
            Log.e("", "=== Size " + ImageArrangeGridActivity.arrangeMode);
            Bitmap source = this.activity.bitmap;
            Canvas canvas = new Canvas();
            Paint paint = new Paint();
            new Rect(0, 0, AppState.getSize(), AppState.getSize());
            Bitmap scaled = ImageArrangeGridActivity.applyScale(source, AppState.getSize(), AppState.getSize(), 1.0f, 0.0f);
            canvas.drawBitmap(scaled, 0.0f, 0.0f, paint);
            paint.setColor(-1996488705);
            paint.setStrokeWidth(120.0f);
            paint.setTextSize(120.0f);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The stored mode 2 result is the source stretched to `size` by `size` without
            // filtering, so the aspect ratio is not kept.
            this.activity.bitmap = Bitmap.createScaledBitmap(source, AppState.getSize(), AppState.getSize(), false);
        }
        // Values other than 0, 1 and 2 leave the decoded bitmap in place but never call
        // `refreshGrid`.
        int mode = ImageArrangeGridActivity.arrangeMode;
        if (mode == 0) {
            Bitmap resized = BitmapResizer.resize(this.activity.bitmap, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth);
            Bitmap source = this.activity.bitmap;
            // A `Canvas` can draw only into a mutable bitmap, hence the copy with the mutable flag
            // set.
            Bitmap bitmapCopy = resized.copy(resized.getConfig(), true);
            Canvas canvas = new Canvas(StackBlur.stackBlur(bitmapCopy, 25, true));
            Paint paint = new Paint();
            new Rect(0, 0, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth);
            // The filtered source is drawn at the origin over the blurred background.
            Bitmap filtered = ImageArrangeGridActivity.applyFilter(source, PreferenceManager.displayWidthCopy, PreferenceManager.displayWidth, 1.0f, 0.0f);
            canvas.drawBitmap(filtered, 0.0f, 0.0f, paint);
            paint.setColor(-1996488705);
            paint.setStrokeWidth(120.0f);
            paint.setTextSize(120.0f);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            ImageArrangeGridActivity gridActivity = this.activity;
            // The stored bitmap must be set before `refreshGrid`, because the grid reads this
            // field.
            gridActivity.bitmap = bitmapCopy;
            gridActivity.refreshGrid();
        } else if (mode == 1 || mode == 2) {
            this.activity.refreshGrid();
        }
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason reason) {
        Log.e("", "=== image 2 ==");
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
