/*
 * Applies one of six preset effects to the activity's current bitmap on a worker thread.
 * onPreExecute shows a non-cancelable progress dialog. doInBackground builds the new bitmap from
 * filterIndex. onPostExecute dismisses the dialog, shows the result in the preview overlay and
 * stores it as croppedBitmap.
 */
package drarinor.escrow.editorpack;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import common.BitmapEffectProcessor;
import effects.ColorMatrixEffect;
import effects.StackBlurEffect;
import bitmaps.BitmapPixelReader;

class FilterTask extends AsyncTask<Void, Void, Bitmap> {
	final int filterIndex;
	final FilterClickListener owner;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it is null until the task starts.
	 */
	ProgressDialog progressDialog;
	FilterTask(FilterClickListener paramFilterClickListener, int paramInt) {
		owner = paramFilterClickListener;
		filterIndex = paramInt;
	}

	@Override
	public Bitmap doInBackground(Void... paramArrayOfVoid) {
		// Prepares a Looper only when the worker thread has none, because Looper.prepare throws if
		// the thread already has one.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		Bitmap localBitmap1 = owner.activity.currentBitmap;
		int i = localBitmap1.getWidth();
		int j = localBitmap1.getHeight();
		Bitmap localBitmap2 = null;
		// Unknown filter indexes yield no bitmap
		switch (filterIndex) {
			case 0:
				// Index 0 passes the current bitmap through unchanged, so the preview shows the
				// unfiltered image.
				localBitmap2 = owner.activity.currentBitmap;
				break;
			case 1:
				localBitmap2 = new BitmapEffectProcessor(owner.activity).process(owner.activity.currentBitmap, 10);
				break;
			case 2:
				// The pixel-array filters rebuild the bitmap as ARGB_4444, which keeps 4 bits per
				// channel.
				localBitmap2 = Bitmap.createBitmap(new ColorMatrixEffect(20.0F, 0.0F, 0.0F, 0.0F).apply(BitmapPixelReader.getPixels(owner.activity.currentBitmap), i, j), i, j, Bitmap.Config.ARGB_4444);
				break;
			case 3: {
				ColorMatrixEffect localColorMatrixEffect2 = new ColorMatrixEffect(-30.0F, 0.0F, 20.0F, 0.0F);
				localColorMatrixEffect2.setRange(0.0F, 0.5F);
				localBitmap2 = Bitmap.createBitmap(localColorMatrixEffect2.apply(BitmapPixelReader.getPixels(owner.activity.currentBitmap), i, j), i, j, Bitmap.Config.ARGB_4444);
				break;
			}
			case 4:
				localBitmap2 = Bitmap.createBitmap(new ColorMatrixEffect(0.0F, 0.0F, 0.0F, 0.2F).apply(BitmapPixelReader.getPixels(owner.activity.currentBitmap), i, j), i, j, Bitmap.Config.ARGB_4444);
				break;
			case 5: {
				StackBlurEffect localStackBlurEffect = new StackBlurEffect();
				localStackBlurEffect.setRadius(10);
				localStackBlurEffect.setStrength(25);
				int[] arrayOfInt = BitmapPixelReader.getPixels(owner.activity.currentBitmap);
				// The blur's return value is ignored, and arrayOfInt is what becomes the output
				// bitmap.
				localStackBlurEffect.apply(arrayOfInt, i, j);
				localBitmap2 = Bitmap.createBitmap(arrayOfInt, i, j, Bitmap.Config.ARGB_4444);
				break;
			}
			default:
				break;
		}
		return localBitmap2;
	}

	@Override
	public void onPostExecute(Bitmap paramBitmap) {
		progressDialog.dismiss();
		owner.activity.previewOverlay.setImageBitmap(paramBitmap);
		owner.activity.croppedBitmap = paramBitmap;
	}

	@Override
	public void onPreExecute() {
		progressDialog = new ProgressDialog(owner.activity);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
