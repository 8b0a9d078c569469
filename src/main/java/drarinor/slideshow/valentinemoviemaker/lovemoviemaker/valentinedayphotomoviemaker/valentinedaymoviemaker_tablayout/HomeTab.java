/*
 * Hosts a two-page gallery (photo and album) for picking images before a slideshow is built.
 * onCreate wires the pager, the tab icons and the buttons to small listener classes that reach
 * back into this activity's fields, and shows a loading dialog that stays up until a gallery
 * fragment reports its cursor loaded. Both gallery fragments take a maximum selection and an
 * optional starting selection from the launching intent. Backing out or pressing clear wipes the
 * shared AppState image lists and goes back to MainActivity. When the arrange screen started by
 * the next button returns, this activity can finish itself with RESULT_OK.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import drarinor.jamsco.beet.home.GalleryActivity;
import drarinor.jamsco.beet.home.GalleryFragment;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.valentinedaymoviemaker_AlbumImagesActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.valentinedaymoviemaker_VideoViewActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_multipleimageselect.activities.valentinedaymoviemaker_HelperActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.MainActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTab extends valentinedaymoviemaker_HelperActivity implements GalleryFragment.GalleryListener{

	int selectedStickerId = 0;

	CharSequence titles[] = {"ALBUM","PHOTO"};

	update.UpdateChecker selectionListener = null;
	/**
	 * Tab and button views are package-visible so the listener classes in this package can change
	 * them directly.
	 */
	TextView titleView;
	ImageView nextButton, clearButton;
	ImageView albumTabButton, photoTabButton;
	ViewPager viewPager;

	RelativeLayout toolbarLayout;

	@Override
	@SuppressLint("WrongConstant")
	public void onBackPressed() 
	{
		// The default back handling runs first, then the shared selection is cleared and
		// MainActivity is started with CLEAR_TOP, the same steps ClearAndExitListener takes.
		super.onBackPressed();
		AppState.selectedImagePaths.clear();
		AppState.originalImagePaths.clear();
		AppState.editedImages.clear();
        AppState.sessionItems.clear();
        AppState.cachedItems.clear();
        albumFragment.restoreSelection(new ArrayList<Uri>(),new HashMap<String, Integer>());
		Intent i = new Intent(HomeTab.this,MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(i);
	}
	ImageLoader thumbnailLoader;
	ProgressDialog loadingDialog;
	
    

	/**
	 * Intent extra keys are built from GalleryActivity's package name, so a caller must use that
	 * same prefix for HomeTab to find them.
	 */
	private static final String EXTRA_MAX_SELECTION = GalleryActivity.class.getPackage().getName() + ".extra.MAX_SELECTION";
    private static final String EXTRA_MEDIA_TYPE_FILTER = GalleryActivity.class.getPackage().getName() + ".extra.MEDIA_TYPE_FILTER";
    private static final String EXTRA_SELECTION = GalleryActivity.class.getPackage().getName() + ".extra.SELECTION";
    
 

	 /**
	  * Created in onCreate and handed to the pager adapter: photoFragment is page 0 and
	  * albumFragment is page 1.
	  */
	 public GalleryFragment photoFragment;
	 public GalleryFragment albumFragment;

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_tab);

		thumbnailLoader = ImageLoader.getInstance();
		titleView = (TextView) findViewById(R.id.gallery_title);
		albumTabButton = (ImageView) findViewById(R.id.albumTabIcon);
		photoTabButton = (ImageView) findViewById(R.id.photoTabIcon);
		titleView.setText("Moments");
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		// The adapter and pager are also saved in HomeTabHolder's static fields so code outside
		// this activity can reach them.
		HomeTabHolder.adapter =  new HomeTabPagerAdapter(getSupportFragmentManager(), HomeTab.this);
		viewPager.setAdapter(HomeTabHolder.adapter);
		
		HomeTabHolder.pager = viewPager;
		
		nextButton = (ImageView) findViewById(R.id.nextButton);
		clearButton = (ImageView) findViewById(R.id.clearButton);
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
		
		albumTabButton.setOnClickListener(new AlbumTabClickListener(HomeTab.this));
		photoTabButton.setOnClickListener(new PhotoTabClickListener(HomeTab.this));
		viewPager.addOnPageChangeListener(new TabPageChangeListener(HomeTab.this));
		clearButton.setOnClickListener(new ClearAndExitListener(HomeTab.this));
		nextButton.setOnClickListener(new NextStepClickListener(HomeTab.this));
		
        // Not cancelable, so the spinner blocks the screen until onCursorLoaded dismisses it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();
		
		photoFragment = new GalleryFragment();
		// With no max-selection extra the limit is 900; the same limit applies to both fragments.
		photoFragment.setMaxSelection(getIntent().getIntExtra(EXTRA_MAX_SELECTION, 900));
        if (getIntent().hasExtra(EXTRA_SELECTION))
        {
        	photoFragment.setSelectedUris((List<Uri>) getIntent().getSerializableExtra(EXTRA_SELECTION));
        }
        
        albumFragment = new GalleryFragment();
        // The album fragment is given load mode 1, while the photo fragment keeps its default
        // mode.
        albumFragment.loadMode = 1;
		albumFragment.setMaxSelection(getIntent().getIntExtra(EXTRA_MAX_SELECTION, 900));
        if (getIntent().hasExtra(EXTRA_SELECTION))
        {
           	// The same starting selection list from the intent goes to both fragments.
           	albumFragment.setSelectedUris((List<Uri>) getIntent().getSerializableExtra(EXTRA_SELECTION));
        }
	}

	
	
	 /**
	  * Serves a fixed set of two fragments that already exist, held in the activity's fields,
	  * instead of creating new ones per position.
	  */
	 public class HomeTabPagerAdapter extends FragmentPagerAdapter
	 {
	        Context context;
	        public HomeTabPagerAdapter(FragmentManager fm, Context context) {
	            super(fm);
	            this.context = context;
	        }
	        

	        @Override
	        public int getItemPosition(Object object) {
	            // POSITION_NONE makes the pager treat every page as changed whenever the adapter
	            // is notified, so pages are rebuilt instead of reused.
	            return POSITION_NONE;
	        }
	 
	        @Override
	        public Fragment getItem(int position)
	        {
	        	 Fragment fragment = null;
	            switch (position)
	            {
	                case 0:
	                	fragment = photoFragment;
	                	break;
	                case 1:
	                	fragment = albumFragment;
	                	break;
	                
	            }
	            return fragment;
	        }
	 
	        @Override
	        public int getCount()
	        {
	            return 2;
	        }
	 
	        @Override
	        public void finishUpdate(ViewGroup container)
	        {
	            super.finishUpdate(container);
	        }
	 
	    }




	@Override
	public void onCursorLoaded()
	{
	   // Called by a gallery fragment once its data is loaded, which ends the loading spinner
	   // shown in onCreate.
	   loadingDialog.dismiss();	
		
	}

	
	@Override
	public void onSelectionCleared()
	{
		
	}



	@Override
	public void onBucketClicked(long bucket_id, String folderName)
	{
		// The album activity gets the clicked bucket under the key "bucketid" and is started with
		// request code 0, which onActivityResult does not treat specially.
		Intent i = new Intent(HomeTab.this, valentinedaymoviemaker_AlbumImagesActivity.class);
		i.putExtra("bucketid", bucket_id);
		startActivityForResult(i, 0);
	}


	@Override
	public void onSelectionCountChanged(int itemCount) {
		
	}



	@Override
	public void onDestroy()
	{
		super.onDestroy();
		loadingDialog.dismiss();
		System.gc();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The photo fragment refreshes its selection after any returning activity, whatever the
		// request code.
		photoFragment.refreshSelection();
        // Request code 111 is the one NextStepClickListener uses to open ImageArrangeGridActivity;
        // if that flow set the static exitRequested flag, this screen closes too and reports
        // RESULT_OK to its caller.
        if(requestCode == 111)
        {
        	if(valentinedaymoviemaker_VideoViewActivity.exitRequested)
        	{
        		setResult(RESULT_OK);
        		finish();
        	}
        }

	}
}
