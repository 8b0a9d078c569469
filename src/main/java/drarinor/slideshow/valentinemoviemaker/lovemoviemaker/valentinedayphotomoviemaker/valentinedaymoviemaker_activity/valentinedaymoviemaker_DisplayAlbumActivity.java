/*
 * Screen that shows device images for one bucket in a three-column grid through a
 * SelectionAdapter. onCreate first sets up the Universal Image Loader with a weak memory cache and
 * with memory and disk caching. It then queries MediaStore for images, newest first, and only
 * after that wires the adapter and the toolbar buttons. It also finds the bucket's position in the
 * shared AppState album list. If looking up that position fails on resume, it sends the user to
 * the home tab. Image caches are cleared on stop and on destroy.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

import app.videolist.SelectionAdapter;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout.HomeTab;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class valentinedaymoviemaker_DisplayAlbumActivity extends Activity
{

	RecyclerView recyclerView;
	SelectionAdapter adapter;
	ImageView doneButton, backButton;
	RelativeLayout toolbarLayout;

	int bucketId;
	/**
	 * Position of the bucket in AppState.albums; it stays 0 if no album matches.
	 */
	int albumIndex = 0;

	Context context;
	RecyclerView.LayoutManager layoutManager;

	/********************* Image Loader **********************/
    ImageLoader imageLoader = ImageLoader.getInstance();
	private Cursor cursor;

	/*******************
	 * Variables
	 **********************/

	View.OnClickListener doneClickListener = new AlbumDoneClickListener(this);
	View.OnClickListener backClickListener = new BackButtonClickListener(this);

	private void setupViews() {

		// Album bucket ids are strings, so the int id is turned into one to compare; bucket 42
		// matches "42".
		for (int i = 0; i < AppState.albums.size(); i++) {
			if (AppState.albums.get(i).bucketId
					.equals("" + bucketId)) {
				albumIndex = i;
				break;
			}
		}

		// The adapter takes both the loader and the cursor, so onCreate sets them up before
		// calling this method.
		adapter = new SelectionAdapter(context, bucketId, imageLoader, cursor);
		recyclerView.setAdapter(adapter);

		doneButton = (ImageView) findViewById(R.id.done_button);
		doneButton.setOnClickListener(doneClickListener);

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(backClickListener);

		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar);

	}

	private void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				getApplicationContext());
		// Weak references let the system reclaim cached bitmaps when memory runs low.
		config.memoryCache(new WeakMemoryCache());

        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		options.cacheInMemory(true);
		options.cacheOnDisk(true);
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap
		// memory but drops alpha.
		options.bitmapConfig(Bitmap.Config.RGB_565);

		// Each image fades in over 400 ms.
		options.displayer(new FadeInBitmapDisplayer(400));
		config.defaultDisplayImageOptions(options.build());
        ImageLoaderConfiguration configuration = config.build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.valentinedaymoviemaker_display_singl_album);
		context = this;

		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setTypeface(AppState.appFont);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		// The grid has three columns.
		layoutManager = new GridLayoutManager(context, 3);
		recyclerView.setLayoutManager(layoutManager);

		bucketId = getIntent().getIntExtra("bucketid", 0);

		initImageLoader();

        // The columns are the id (listed twice), the file path and the bucket id.
        String[] IMAGE_PROJECTION = new String[] { Media._ID, Media._ID,
                Media.DATA, Media.BUCKET_ID };
        String BUCKET_ORDER_BY = android.provider.MediaStore.Images.Media.DATE_TAKEN
				+ " DESC";

		// The query has no selection, so the cursor covers all external images sorted by date
		// taken, newest first; the bucket id is passed to the adapter on its own.
		cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
				IMAGE_PROJECTION, null, null, BUCKET_ORDER_BY);

		// setupViews must run before applyLayoutParams, which uses the buttons and the toolbar
		// that setupViews looks up.
		setupViews();
		applyLayoutParams();
	}

	public void applyLayoutParams() {
		RelativeLayout.LayoutParams doneLP = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 150/1080, getResources().getDisplayMetrics().heightPixels * 150/1920);
		doneLP.addRule(RelativeLayout.CENTER_VERTICAL);
		doneButton.setLayoutParams(doneLP);

		RelativeLayout.LayoutParams backLP = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 150/1080, getResources().getDisplayMetrics().heightPixels * 150/1920);
		backLP.addRule(RelativeLayout.CENTER_VERTICAL);
		backLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		backButton.setLayoutParams(backLP);

		// Same 1080x1920 scaling as the buttons; the toolbar gets a LinearLayout params type here.
		toolbarLayout.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080/1080, getResources().getDisplayMetrics().heightPixels * 159/1920));
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onDestroy() {
		// Removes the keep-screen-on flag that onCreate added.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
		// The cursor can be null if the query returned nothing to query against, so it is checked
		// before closing.
		if (cursor != null) cursor.close();
		System.gc();
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		String albumName = "";
		// albumName only serves as a check: the get throws when the album list no longer reaches
		// albumIndex, and that sends the user to HomeTab.
		try {
			albumName = AppState.albums
					.get(albumIndex).bucketId;

		} catch (Exception e) {
			Intent i = new Intent(this, HomeTab.class);
			// CLEAR_TOP removes the activities above an existing HomeTab, and NEW_TASK lets the
			// start go ahead from this context.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Both caches are cleared on every stop, so the images load again when the user returns.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
	}

}
