/*
 * Shows the photo paths held in Constants.imagePaths in a draggable grid, lets the user pick one
 * of three scale modes, and sends a single photo to ImageEditorActivity for editing. The static
 * arrangeMode chooses the grid's ScaleType, the value stored in Constants.scaleMode, and which
 * AdapterCallbacks task and callback run. setupGridAdapter and restoreGridAdapter both rebuild the
 * adapter from the shared Constants lists. An edited photo comes back through onActivityResult,
 * which puts the new file into both path lists at the index that onImageSelected saved. For
 * export, advanceProgress loads the next image through loadThumbnail, refreshGrid saves the bitmap
 * field as the next numbered slide and calls advanceProgress again, and the chain ends in
 * SaveFirstSlideTask and an interstitial ad.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import app.videolist.ImageGridAdapter;
import drarinor.jamsco.ImageEditorActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.LoadingDialog;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Constants;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.askerov.dynamicgrid.DynamicGridView;

public class ImageArrangeGridActivity extends Activity {

	public DynamicGridView gridView;
	ImageView fitXyIcon;
	ImageView centerCropIcon;
	ImageView centerInsideIcon;
	/**
	 * Static reference to the most recent instance, set in onCreate; resolvePath queries through
	 * it rather than through this.
	 */
	public static Activity activity;

	ImageGridAdapter gridAdapter;
	/**
	 * Static root folder, external storage plus the app name; the slide writers rebuild it if it
	 * is still null.
	 */
	public static String storageDir;
	ArrayList<String> itemPaths;
	ArrayList<String> itemNames;
	/**
	 * Selects the scale mode: 0 is CENTER_INSIDE, 1 is CENTER_CROP and 2 is FIT_XY. Any other
	 * value skips the scale setup and its async task; onCreate resets it to 0.
	 */
	public static int arrangeMode;

	ImageView backButton;
	ImageView rightButton;
	Context context;
	/**
	 * Shared between the image loading chain, refreshGrid and SaveFirstSlideTask; refreshGrid
	 * compresses whatever bitmap this holds at the time it runs.
	 */
	Bitmap bitmap = null;
	/**
	 * Number of the next slide file; it starts at 1, so the first file refreshGrid writes is
	 * slide_00001.jpg.
	 */
	int slideIndex = 1;
	View.OnClickListener backListener = new ImageArrangeBackClickListener(this);
	View.OnClickListener rightListener = new RightButtonListener(this);
	/**
	 * When null, slides go to storageDir/temp; otherwise they go to storageDir/subFolder.
	 */
	String subFolder = null;

	/**
	 * progressIndex counts images already handled, and selectedCount is the total that
	 * advanceProgress works toward.
	 */
	int progressIndex = 0;
	int selectedCount = 0;
	int processingMode;
	RelativeLayout mainLayout;
	TextView countText;

	public static ImageLoader imageLoader;

	LinearLayout containerLayout;

	/**
	 * Rebuilds the adapter over the live Constants.imagePaths list, so the grid shows reorders and
	 * edits already made to that list. The boolean passed to AdapterCallbacks is false only for
	 * mode 0.
	 */
	public void setupGridAdapter() {
		Log.e("","===Size of Array "+Constants.imagePaths.size() );
		Log.e("","Original i value "+arrangeMode);
		gridAdapter = new ImageGridAdapter(this, Constants.imagePaths,
				getResources().getInteger(R.integer.Square_Length));
		gridView.setAdapter(gridAdapter);
		if (arrangeMode == 0) {
			Constants.scaleMode = 0;
			gridAdapter.setScaleType(ScaleType.CENTER_INSIDE);
			AdapterCallbacks mAsyncTask = new AdapterCallbacks(this, false);
			mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			mAsyncTask
					.setCallback(new ScaleNoneTask(this));

		} else if (arrangeMode == 1) {
			Constants.scaleMode = 1;
			gridAdapter.setScaleType(ScaleType.CENTER_CROP);
			AdapterCallbacks mAsyncTask = new AdapterCallbacks(this, true);
			mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			mAsyncTask
					.setCallback(new GridAdapterInvalidator(this));


		} else if (arrangeMode == 2) {
			Constants.scaleMode = 2;
			gridAdapter.setScaleType(ScaleType.FIT_XY);
			AdapterCallbacks mAsyncTask = new AdapterCallbacks(this, true);
			mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			mAsyncTask
					.setCallback(new GridAdapterUpdater(this));
		}

	}

	/**
	 * Request 111 returns from the video view; request 99 returns from the image editor started in
	 * onImageSelected.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 111) {

			// Finishes with RESULT_OK only when the video screen has set its exit flag, so this
			// screen closes along with it.
			if (valentinedaymoviemaker_VideoViewActivity.exitRequested) {
				Log.e("dd", "Arreng");
				this.setResult(RESULT_OK);
				this.finish();
			}

		} else {
			// -1 is RESULT_OK, so a cancelled edit leaves both path lists unchanged.
			if (resultCode == -1 && requestCode == 99) {

				Log.e("", "====Call");

				for (int s = 0; s < Constants.imagePaths.size(); s++) {
					Log.e("", "==Above==" + Constants.imagePaths.get(s));
				}
				// This log call is more than a read: getMediaUri inserts a MediaStore row if the
				// edited file exists and no row matches it yet.
				Log.e("", "File Path=======AAAAA" + getMediaUri(context,new File(Constants.editedImagePath)));

				// Replaces the entry at the saved index in both lists, keeping the edited photo in
				// the same grid position; selectedImagePaths must hold at least editedImageIndex +
				// 1 entries.
				Constants.imagePaths.set(Constants.editedImageIndex, new File(Constants.editedImagePath).toString());

				Constants.selectedImagePaths.set(Constants.editedImageIndex, new File(Constants.editedImagePath).toString());
				scanMediaFile(new File(Constants.editedImagePath).toString());

				for (int s = 0; s < Constants.imagePaths.size(); s++) {
					Log.e("", "==Below==" + Constants.imagePaths.get(s));
				}
				// Rebuilds the adapter so the grid reloads the edited file under the current
				// arrangeMode.
				setupGridAdapter();

			}
		}

	}

	/**
	 * Starts loading the image at index through the shared ImageLoader; ArrangeGridImageListener
	 * receives the result. The path is first turned into a content URI, which registers it in
	 * MediaStore if needed.
	 */
	public void loadThumbnail(final int index) {

		imageLoader.loadImage(getMediaUriClosingCursor(this,
				new File(Constants.imagePaths.get(index))).toString(),
				new ArrangeGridImageListener(this));

	}

	/**
	 * Asks the media scanner to index the given file; MediaScanListener receives the completion
	 * callback.
	 */
	private void scanMediaFile(String f) {
		MediaScannerConnection.scanFile( this,
				new String[] { f }, null,
				new MediaScanListener(this));
	}

	/**
	 * Finds the content URI for a file by matching its absolute path against the MediaStore DATA
	 * column. A match gives EXTERNAL_CONTENT_URI with the row id appended, for example
	 * .../images/media/42. With no match, an existing file is inserted as a new row and the URI
	 * from the insert is returned; a missing file gives null. The cursor is closed on every
	 * branch.
	 */
	public static Uri getMediaUri(Context context, File file) {

		String imagePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Images.ImageColumns._ID,

				}, MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[] { imagePath }, null /* sortOrder */);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		} else if (file.exists()) {
			if (cursor != null) cursor.close();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, imagePath);

			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			if (cursor != null) cursor.close();
			return null;
		}
	}

	/**
	 * Same lookup and insert as getMediaUri, step for step; loadThumbnail uses this copy.
	 */
	public static Uri getMediaUriClosingCursor(Context context, File file) {

		String imagePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Images.ImageColumns._ID,

				}, MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[] { imagePath }, null /* sortOrder */);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		} else if (file.exists()) {
			if (cursor != null) cursor.close();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, imagePath);

			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			if (cursor != null) cursor.close();
			return null;
		}

	}

	/**
	 * Looks up the toolbar views and attaches the click listeners that were created when the
	 * fields were initialised.
	 */
	private void bindViews() {

		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(backListener);

		rightButton = (ImageView) findViewById(R.id.rightButton);

		countText = (TextView) findViewById(R.id.countText);

		rightButton.setOnClickListener(rightListener);

		containerLayout = (LinearLayout) findViewById(R.id.containerLayout);

	}


	/**
	 * Reverse lookup from a content URI to its DATA file path; returns null when the query yields
	 * no row. The query must return a cursor, because it is used without a null check.
	 */
	public String resolvePath(Uri contentUri) {
		String []projection={MediaStore.Images.Media.DATA};
		Cursor cursor = activity.getContentResolver().query(contentUri, projection, null, null, null);
		String result = null;
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			result=cursor.getString(column_index);
		}
		cursor.close();
		return result;
	}

	/**
	 * Opens the editor on the image at index. The editor receives the content URI, the raw path,
	 * an output file path and the saved background colour; the output path and index are kept in
	 * Constants so onActivityResult can apply the result.
	 */
	public void onImageSelected(int index,String path) {

		int backColor = PreferenceManager.getBackgroundColor();
		Intent in = new Intent(this, ImageEditorActivity.class);

		in.putExtra("imguri",
				 getMediaUri(this, new File(Constants.imagePaths.get(index)))
						.toString());

		File mTmpFile2 = new File(storageDir, "/edittmp");
		if (!mTmpFile2.exists()) {
			mTmpFile2.mkdirs();
		}
		// The millisecond timestamp gives each edit its own file name, so a later edit does not
		// overwrite an earlier result.
		String file_path = mTmpFile2.getAbsolutePath() + "/crop_" + System.currentTimeMillis()
				+ ".jpg";
		Constants.editedImagePath=file_path;
		Constants.editedImageIndex=index;
		Log.e("","=== File Path ==="+file_path);
		in.putExtra("mpath", "" + path);
		in.putExtra("output", file_path);

		in.putExtra("backcolor", backColor);

		startActivityForResult(in, 99);
	}

	/**
	 * Order matters here: the image loader is set up before anything loads, views are bound before
	 * countText is used, and gridView and storageDir are set before restoreGridAdapter runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_arrange_grid);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;
		initImageLoader();
		Constants.sessionState = Constants.createSessionState();
		createFolder("temp");
		getWindowManager().getDefaultDisplay().getWidth();
		bindViews();
		activity = this;
		gridView = (DynamicGridView) findViewById(R.id.gridview);
		storageDir = Environment.getExternalStorageDirectory().getPath() + "/"
				+ getResources().getString(R.string.app_name);
		// Resetting the static mode here means each new screen begins in CENTER_INSIDE, even if an
		// earlier instance left another mode behind.
		arrangeMode = 0;

		countText.setText("(" + Constants.imagePaths.size() + ")");
		// Dragging reorders items, a long press starts edit mode, and a tap stops dragging,
		// through the listeners named here.
		gridView.setOnDragListener(new DragReorderListener(this));
		gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
		gridView.setOnItemClickListener(new StopDragClickListener(this));
		fitXyIcon = (ImageView) this.findViewById(R.id.fitXyButton);

		mainLayout = (RelativeLayout) this.findViewById(R.id.mainLayout);
		centerCropIcon = (ImageView) this.findViewById(R.id.eraseButton);
		centerInsideIcon = (ImageView) this.findViewById(R.id.undoButton);
		centerInsideIcon.setOnClickListener(new CenterInsideClickListener(this));
		centerCropIcon.setOnClickListener(new CenterCropClickListener(this));
		fitXyIcon.setOnClickListener(new FitXyClickListener(this));

		restoreGridAdapter();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	

	/**
	 * Copies slide_00001.jpg from storageDir/temp to slide_00000.jpg in the slide folder at JPEG
	 * quality 70, then shows the ad. Errors while writing are swallowed, so the result is still
	 * true.
	 */
	class SaveFirstSlideTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		public Boolean doInBackground(Void... args) {
			try {
				if (storageDir == null) {
					storageDir = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/"
							+ getResources().getString(R.string.app_name);
				}
				File fileDir = null;
				if (subFolder == null) {
					fileDir = new File(storageDir + "/" + "temp");
				} else {
					fileDir = new File(storageDir + "/" + subFolder);
				}
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				String fileName = "slide_" + String.format(Locale.US,"%05d", 0) + ".jpg";
				try {
					FileOutputStream fos = new FileOutputStream( new File(fileDir, fileName));
					// The source is always read from the temp folder, even when subFolder points
					// the output somewhere else.
					bitmap = BitmapFactory
							.decodeFile(storageDir + "/"+ "temp/"+ "slide_00001.jpg");
					bitmap.compress(Bitmap.CompressFormat.JPEG, 70,fos);

					fos.flush();
					fos.close();
				} catch (Exception e) {

				}

				return true;

			} catch (Exception e) {

				return false;
			}

		}

		@Override
		@SuppressLint("WrongConstant")
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			showAd();

		}

	}

	/**
	 * A back press while the grid is being dragged only ends edit mode; a second press leaves the
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		if (gridView.isEditMode()) {
			gridView.stopEditMode();
		} else {
			super.onBackPressed();
		}

	}

	ProgressDialog progressDialog;



	// Scales the bitmap to the given width, or to the given height when it would
	// not fit, and centers it on a new bitmap of the given size.
	public static Bitmap applyScale(Bitmap bitmap, int width,
				int height, float dW, float dH) {
			// Example with a 720x720 target: a 1000x500 image gives scale 0.72 and centeredY
			// (720-360)/2 = 180, so it fills the width and moves down 180. A 500x1000 image gives
			// centeredY -360, so scaleY 0.72 is used and xTranslation = (720-360)/2 = 180.
			Bitmap output = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);

			float originalWidth = bitmap.getWidth();
			float originalHeight = bitmap.getHeight();

			Canvas canvas = new Canvas(output);

			float xTranslation = 0.0f, yTranslation = 0.0f;
			float scale = width / originalWidth;

			float scaleY = height / originalHeight;

			float centeredY = (float) (height - originalHeight * scale) / 2.0f;
			if (centeredY < 0) {
				xTranslation = (float) (width - originalWidth * scaleY) / 2.0f;
				scale = scaleY;
			} else {
				yTranslation = centeredY;
			}

			Matrix transformation = new Matrix();

			// dW multiplies the x offset while dH is added to the y offset; the matrix is built as
			// translate then preScale, so each point is scaled first and moved second.
			transformation.postTranslate(dW * xTranslation, dH + yTranslation);

			Log.d("translation", "xTranslation :" + xTranslation
					+ " yTranslation :" + yTranslation);

			transformation.preScale(scale, scale);

			Paint paint = new Paint();
			paint.setFilterBitmap(true);

			canvas.drawBitmap(bitmap, transformation, paint);

			return output;
		}

	/**
	 * Each call reports the share already done and then moves to the next image. With
	 * selectedCount 4, progress shows 0, 25, 50 and 75, and the fourth call starts
	 * SaveFirstSlideTask. selectedCount must be above zero and progressDialog must be set before
	 * the first call.
	 */
	public void advanceProgress() {
		progressDialog.setProgress((progressIndex * 100) / selectedCount);
		progressIndex++;
		if (progressIndex < selectedCount) {
			loadThumbnail(progressIndex);
		} else {
			new SaveFirstSlideTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	/**
	 * Fits the image like applyScale, except that square images are drawn at their own size
	 * instead of being scaled.
	 */
	public static Bitmap applyFilter(Bitmap bitmap, int width,
			int height, float dW, float dH) {
		Bitmap output = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		float originalWidth = bitmap.getWidth();
		float originalHeight = bitmap.getHeight();

		Canvas canvas = new Canvas(output);

		float xTranslation = 0.0f, yTranslation = 0.0f;
		float scale = width / originalWidth;

		float scaleY = height / originalHeight;

		float centeredY = (float) (height - originalHeight * scale) / 2.0f;
		if (centeredY < 0) {
			xTranslation = (float) (width - originalWidth * scaleY) / 2.0f;
			scale = scaleY;
		} else {
			yTranslation = centeredY;
		}

		// Square images are drawn unscaled (shrunk when wider than the target) at the center.
		if (originalWidth == originalHeight) {

			Log.v("ifcondition","ifcondition");

			// A square wider than the target is resized to width - 100; for example, 1000 into 720
			// becomes 620, giving xCenter 50.
			if (originalWidth > width) {
				originalWidth = width - 100;

				bitmap = Bitmap.createScaledBitmap(bitmap, (int) originalWidth,
						(int) originalWidth, false);
			}
			int xCenter = (int) (width - originalWidth) / 2;

			Matrix transformation = new Matrix();
			transformation.postTranslate(2, 2);

			Log.d("translation", "xTranslation :" + xTranslation
					+ " yTranslation :" + yTranslation);

			transformation.preScale(scale, scale);

			// xCenter is used for both offsets, so the vertical position comes from width even
			// when height differs.
			canvas.drawBitmap(bitmap, xCenter, xCenter, null);

			return output;

		} else {

			Matrix transformation = new Matrix();

			transformation.postTranslate(dW * xTranslation, dH + yTranslation);

			Log.d("translation", "xTranslation :" + xTranslation
					+ " yTranslation :" + yTranslation);

			transformation.preScale(scale, scale);

			Paint paint = new Paint();
			paint.setFilterBitmap(true);

			canvas.drawBitmap(bitmap, transformation, paint);
			return output;
		}

	}

	/**
	 * Same rebuild as setupGridAdapter, run from onCreate, except that mode 0 uses
	 * GridAdapterRefresher as its callback.
	 */
	public void restoreGridAdapter() {
		for (int s = 0; s < Constants.imagePaths.size(); s++) {
			Log.e("", "Value of url on Resume " + Constants.imagePaths.get(s));
		}
		gridAdapter = new ImageGridAdapter(this, Constants.imagePaths,
				getResources().getInteger(R.integer.Square_Length));

		// Sets CENTER_INSIDE before the adapter is attached, so mode 1 and 2 replace it right
		// afterward.
		gridAdapter.setScaleType(ScaleType.CENTER_INSIDE);
		gridView.setAdapter(gridAdapter);

		if (ImageArrangeGridActivity.arrangeMode == 0) {

			Constants.scaleMode = 0;
			gridAdapter.setScaleType(ScaleType.CENTER_INSIDE);

			AdapterCallbacks mAsyncTask = new AdapterCallbacks(this, false);
			mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			mAsyncTask
					.setCallback(new GridAdapterRefresher(this));

		} else if (ImageArrangeGridActivity.arrangeMode == 1) {

			gridAdapter.setScaleType(ScaleType.CENTER_CROP);

			Constants.scaleMode = 1;
			AdapterCallbacks mAsyncTask = new AdapterCallbacks(this, true);
			mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			mAsyncTask
					.setCallback(new GridAdapterInvalidator(this));

		} else if (ImageArrangeGridActivity.arrangeMode == 2) {

			gridAdapter.setScaleType(ScaleType.FIT_XY);

			Constants.scaleMode = 2;
			AdapterCallbacks mAsyncTask = new AdapterCallbacks(this, true);
			mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			mAsyncTask
					.setCallback(new GridAdapterUpdater(this));

		}

	}

	/**
	 * Writes the bitmap field as the next numbered JPEG at quality 70 and then moves the chain on.
	 * A write error is ignored, but slideIndex has already advanced, so numbering continues
	 * without a gap in the counter.
	 */
	public void refreshGrid() {

		if (storageDir == null) {
			storageDir = Environment.getExternalStorageDirectory()
					.getPath()
					+ "/"
					+ getResources().getString(R.string.app_name);
		}
		File fileDir = null;
		if (subFolder == null) {
			fileDir = new File(storageDir + "/" + "temp");
		} else {
			fileDir = new File(storageDir + "/" + subFolder);
		}
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		String num = String.format(Locale.US,"%05d", slideIndex);
		File imageFile = new File(fileDir, "slide_" + num + ".jpg");
		Log.e("", "File name ====>>" + imageFile);
		slideIndex++;
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(imageFile);
			bitmap.compress(CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

		} catch (Exception e) {

		}
		// Runs even if saving failed, so one bad image does not stop the chain.
		advanceProgress();

	}



	/**
	 * Shows a non-cancelable LoadingDialog and starts loading a full-screen ad;
	 * VideoEditorAdListener receives both the ad and the dialog.
	 */
	public void showAd() {
		final LoadingDialog progressDialog = new LoadingDialog();
		progressDialog.setCancelable(false);
		progressDialog.show(getFragmentManager(), "");
		final InterstitialAd interstitialAd;
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_full_screen));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new VideoEditorAdListener(this, interstitialAd, progressDialog));
	}
	/**
	 * Creates the folder under external storage/VideoMaker, which is separate from storageDir, the
	 * folder the slides use.
	 */
	public void createFolder(String paramString) {
		String str = Environment.getExternalStorageDirectory().getPath();
		File localFile = new File(str + "/VideoMaker/" + paramString);
		if (!localFile.exists())
			localFile.mkdirs();
	}

	/**
	 * Sets up the shared ImageLoader: disk-cache files get MD5-based names, images are cached in
	 * memory and on disk, decoded as RGB_565, and faded in over 400 ms.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				getApplicationContext());
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		DisplayImageOptions.Builder imageopt = new DisplayImageOptions.Builder();
		imageopt.cacheInMemory(true);
		imageopt.cacheOnDisk(true);
		imageopt.bitmapConfig(Bitmap.Config.RGB_565);
		imageopt.displayer(new FadeInBitmapDisplayer(400));
		config.defaultDisplayImageOptions(imageopt.build());
		ImageLoaderConfiguration imageLoaderConfig = config.build();

		imageLoader = ImageLoader.getInstance();

		imageLoader.init(imageLoaderConfig);

	}

}
