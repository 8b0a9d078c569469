/*
 * Runs the same five fixed effects as the editorpack EffectTask, but reads the activity's
 * currentBitmap and shows the result in previewImageView. A non-cancelable progress dialog is
 * shown in onPreExecute and dismissed in onPostExecute. Between those two steps, doInBackground
 * picks a branch by effectIndex. The result is stored as croppedBitmap, and currentBitmap itself
 * is not replaced. Index 0 passes currentBitmap through unchanged.
 */
package drarinor.jamsco;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import bitmaps.BitmapPixelReader;
import common.BitmapEffectProcessor;
import effects.ColorMatrixEffect;
import effects.StackBlurEffect;

class SecondaryEffectTask extends AsyncTask<Void, Void, Bitmap> {
    final SecondaryEffectClickListener owner;
    final int effectIndex;
    /**
     * Only set between onPreExecute and onPostExecute.
     */
    ProgressDialog progressDialog;

    SecondaryEffectTask(SecondaryEffectClickListener listener, int index) {
        owner = listener;
        effectIndex = index;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        Bitmap source = owner.activity.currentBitmap;
        // Read once for all branches, so every rebuilt bitmap keeps currentBitmap's width and
        // height.
        int width = source.getWidth();
        int height = source.getHeight();

        switch (effectIndex) {
            case 1: {
                BitmapEffectProcessor processor = new BitmapEffectProcessor(owner.activity);
                return processor.process(owner.activity.currentBitmap, 10);
            }
            case 2: {
                ColorMatrixEffect saturationEffect = new ColorMatrixEffect(20.0F, 0.0F, 0.0F, 0.0F);
                int[] pixels = BitmapPixelReader.getPixels(owner.activity.currentBitmap);
                int[] adjusted = saturationEffect.apply(pixels, width, height);
                // createBitmap copies the adjusted pixels into a new ARGB_4444 bitmap, four bits
                // per channel, whatever the source config is.
                return Bitmap.createBitmap(adjusted, width, height, Bitmap.Config.ARGB_4444);
            }
            case 3: {
                ColorMatrixEffect colorMatrix = new ColorMatrixEffect(-30.0F, 0.0F, 20.0F, 0.0F);
                colorMatrix.setRange(0.0F, 0.5F);
                int[] pixels = BitmapPixelReader.getPixels(owner.activity.currentBitmap);
                int[] adjusted = colorMatrix.apply(pixels, width, height);
                return Bitmap.createBitmap(adjusted, width, height, Bitmap.Config.ARGB_4444);
            }
            case 4: {
                ColorMatrixEffect brightnessEffect = new ColorMatrixEffect(0.0F, 0.0F, 0.0F, 0.2F);
                int[] pixels = BitmapPixelReader.getPixels(owner.activity.currentBitmap);
                int[] adjusted = brightnessEffect.apply(pixels, width, height);
                return Bitmap.createBitmap(adjusted, width, height, Bitmap.Config.ARGB_4444);
            }
            case 5: {
                StackBlurEffect blurEffect = new StackBlurEffect();
                blurEffect.setRadius(10);
                blurEffect.setStrength(25);
                int[] pixels = BitmapPixelReader.getPixels(owner.activity.currentBitmap);
                // The blur's return value is not kept; the pixels array itself goes to
                // createBitmap, so the output relies on the blur changing that array.
                blurEffect.apply(pixels, width, height);
                return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
            }
            case 0: {
                return owner.activity.currentBitmap;
            }
            // Any index other than 0 to 5 returns null, and onPostExecute still shows and stores
            // it.
            default:
                return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap result) {
        progressDialog.dismiss();
        owner.activity.previewImageView.setImageBitmap(result);
        owner.activity.croppedBitmap = result;
    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(owner.activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
