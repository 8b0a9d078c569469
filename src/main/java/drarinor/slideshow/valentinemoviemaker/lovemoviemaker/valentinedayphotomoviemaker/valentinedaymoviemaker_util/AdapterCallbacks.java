/*
 * Background task that turns each photo path in AppState.imagePaths into a numbered JPEG slide in
 * the app's temp folder. onPreExecute shows a progress dialog the user cannot cancel.
 * doInBackground decodes each image at reduced size, fixes its orientation and writes it to disk,
 * cropping it to a screen-width square when saveSlides is set. onPostExecute then dismisses the
 * dialog, empties the ImageLoader caches and calls the ArrangeDoneCallback. setCallback has to be
 * called before the task finishes.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import com.nostra13.universalimageloader.core.ImageLoader;
import drarinor.jamsco.webservice.BitmapUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class AdapterCallbacks extends AsyncTask<Void, Void, Void> {
    /**
     * Created in onPreExecute and dismissed in onPostExecute, both of which run on the UI thread.
     */
    ProgressDialog progressDialog;
    Activity context;
    ArrangeDoneCallback callback;
    /**
     * When true, each slide is cropped to a square before it is saved. When false, the whole
     * reoriented image is saved.
     */
    boolean saveSlides;

    public AdapterCallbacks(Activity context, boolean saveSlides) {
        this.context = context;
        this.saveSlides = saveSlides;
    }


    @Override
    public Void doInBackground(Void... params) {
        // The folder is not created here. If it is missing, each FileOutputStream throws, the
        // catch swallows the error, and that slide is skipped.
        String storagePath=AppState.getStoragePath(context)+"/temp";
        Log.e("","===Path"+storagePath);
        Bitmap bitmap = null;
        for (int i = 0; i < AppState.imagePaths.size(); i++) {
            Log.e("","URL Update"+AppState.imagePaths.get(i));
            String imagePath=AppState.imagePaths.get(i);
            Bitmap decodedBitmap = null;
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass decodes only the bounds: outWidth and outHeight are filled in, no
            // pixels are allocated, and the returned bitmap is null.
            o.inJustDecodeBounds = true;
            decodedBitmap = BitmapFactory.decodeFile(imagePath, o);
            // Decode with inSampleSize
            try {
                // The sample size comes from BitmapUtils.calculateInSampleSize, with
                // AppState.maxSize passed for both sides. A value of 2 makes the decoder return
                // half the width and half the height.
                o.inSampleSize = BitmapUtils.calculateInSampleSize(o, AppState.maxSize, AppState.maxSize);
                o.inJustDecodeBounds = false;
                decodedBitmap = BitmapFactory.decodeFile(imagePath, o);

                if (imagePath != null) {
                    try {
                        bitmap = BitmapUtils.fixOrientation(new File(imagePath), decodedBitmap);
                    } catch (Exception e) {
                        // If the orientation fix throws, the downsampled bitmap is used exactly as
                        // decoded.
                        bitmap = decodedBitmap;
                    }
                } else
                    bitmap = decodedBitmap;

                if (saveSlides) {
                    // Crop square is screen size.
                    Bitmap croppedBitmap = BitmapUtils.cropBitmap(bitmap,
                            AppState.getScreenWidth(),AppState.getScreenWidth());
                    // Names are 1-based and zero-padded to five digits, so they sort in slide
                    // order. For example, i = 0 gives slide_00001.jpg and i = 11 gives
                    // slide_00012.jpg.
                    String number = String.format(Locale.US,"%05d", i + 1);
                    File file = new File(storagePath,"slide_" + number + ".jpg");
                    // Any exception in this try block is caught, and the loop moves on to the next
                    // image.
                    FileOutputStream out = new FileOutputStream(file);
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    out.close();
                    if (Build.VERSION.SDK_INT < 19) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(Uri.fromFile(file));
                    }
                }
            } catch (Exception e) {

            }

            // the slide as it is, when it was not saved cut to the square above
            if (!saveSlides)
                try {


                    // Uses the same file name and JPEG quality as the cropped branch, but writes
                    // the whole bitmap produced by the first try.
                    String number = String.format(Locale.US,"%05d", i + 1);
                    File file = new File(storagePath,"slide_" + number + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    out.close();
                    int sdkVersion = Build.VERSION.SDK_INT;

                } catch (Exception e) {
                }

        }
        return null;
    }

    public void setCallback(ArrangeDoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        progressDialog.dismiss();
        // Both ImageLoader caches are emptied before the callback runs, so loads started from it
        // begin with no earlier cached copies.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        // callback is read with no null check, so setCallback must have been called by this point.
        callback.onArrangeDone();
        super.onPostExecute(aVoid);
    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Resizing images..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }

    /**
     * Called once, on the UI thread, after every path has been processed.
     */
    public interface ArrangeDoneCallback {
        public void onArrangeDone();
    }
}
