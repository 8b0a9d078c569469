/*
 * Screen that hosts a GalleryFragment for one media bucket, under a toolbar with done and back
 * buttons. onCreate sets up the fragment from intent extras, then copies the fragment's selected
 * URIs and counts into selectedUris and selectionIndexMap. The done button and the system back key
 * both give that copy back to the fragment through restoreSelection before leaving; the close
 * button only finishes. The button and toolbar sizes are scaled from a 1080x1920 reference.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.jamsco.beet.home.GalleryActivity;
import drarinor.jamsco.beet.home.GalleryFragment;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class valentinedaymoviemaker_AlbumImagesActivity extends FragmentActivity implements GalleryFragment.GalleryListener {

	/**
	 * The extra keys are built from the GalleryActivity package name, so callers must use the same
	 * prefix to pass a limit or a selection.
	 */
	private static final String EXTRA_MEDIA_TYPE_FILTER = GalleryActivity.class.getPackage()
			.getName() + ".extra.MEDIA_TYPE_FILTER";

	private static final String EXTRA_MAX_SELECTION = GalleryActivity.class.getPackage().getName()
			+ ".extra.MAX_SELECTION";

	private static final String EXTRA_SELECTION = GalleryActivity.class.getPackage().getName()
			+ ".extra.SELECTION";

	private long bucketId;
	public GalleryFragment galleryFragment;
	/**
	 * Set in onPause and cleared in onResume.
	 */
	private boolean isPaused = false;

	ImageView doneButton, backButton;
	RelativeLayout toolbarLayout;

	/*******************
	 * Variables
	 ***********************/

	public HashMap<String, Integer> selectionIndexMap = new HashMap<String, Integer>();
	public ArrayList<Uri> selectedUris = new ArrayList<Uri>();
	/**
	 * Field initializers run before onCreate; the listeners only keep this reference until they
	 * are clicked.
	 */
	View.OnClickListener doneClickListener = new AlbumImagesDoneListener(this);

	@Override
	public void onBackPressed() {
		// Gives the snapshot back before the default back handling finishes the activity.
		galleryFragment.restoreSelection(selectedUris, selectionIndexMap);
		super.onBackPressed();
	}

	View.OnClickListener backClickListener = new AlbumImagesCloseListener(this);

	private void findViews() {
		doneButton = (ImageView) findViewById(R.id.done_button);
		doneButton.setOnClickListener(doneClickListener);

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(backClickListener);

		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.valentinedaymoviemaker_album_images_activity);

		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}

		// The bucket comes from the "bucketid" extra and defaults to 0.
		bucketId = intent.getLongExtra("bucketid", 0);

		findViews();

		galleryFragment = new GalleryFragment();
		galleryFragment.loadMode = 1;

		galleryFragment.bucketId = bucketId;

		// The limit is 900 selections unless the caller passes its own.
		galleryFragment.setMaxSelection(getIntent().getIntExtra(EXTRA_MAX_SELECTION, 900));
		if (getIntent().hasExtra(EXTRA_SELECTION)) {
			galleryFragment
					.setSelectedUris((List) getIntent().getSerializableExtra(EXTRA_SELECTION));
		}

		// The fragment is added to fragment_container and committed.
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.add(R.id.fragment_container, galleryFragment);
		trans.commit();

		applyLayoutParams();

		// The snapshot is taken right after the fragment is set up, so it holds the selection
		// passed in through EXTRA_SELECTION; done and back give it back later.
		selectedUris.clear();
		selectionIndexMap.clear();
		selectedUris.addAll(galleryFragment.getSelectedUris());
		selectionIndexMap.putAll(galleryFragment.getSelectedCounts());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
	}

	public void applyLayoutParams() {
		// Sizes are scaled from a 1080x1920 design: on a 720x1280 screen each button is
		// 720*150/1080 = 100 by 1280*150/1920 = 100 px. The multiply comes first, so the integer
		// division truncates only once.
		RelativeLayout.LayoutParams doneLP = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 150/1080, getResources().getDisplayMetrics().heightPixels * 150/1920);
		doneLP.addRule(RelativeLayout.CENTER_VERTICAL);
		doneButton.setLayoutParams(doneLP);

		RelativeLayout.LayoutParams backLP = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 150/1080, getResources().getDisplayMetrics().heightPixels * 150/1920);
		backLP.addRule(RelativeLayout.CENTER_VERTICAL);
		// The back button is pinned to the right; the done button keeps the default left position.
		backLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		backButton.setLayoutParams(backLP);

		// The toolbar is full width and 159/1920 of the screen height, for example 106 px on a
		// 1280 px tall screen.
		toolbarLayout.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080/1080, getResources().getDisplayMetrics().heightPixels * 159/1920));
	}

	/**
	 * None of these fragment callbacks does anything on this screen.
	 */
	@Override
	public void onBucketClicked(long taskId, String uri) {
	}

	@Override
	public void onSelectionCountChanged(int selectionCount) {
	}

	@Override
	public void onSelectionCleared() {
	}

	@Override
	public void onCursorLoaded() {
	}
}
