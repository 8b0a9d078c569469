/*
 * Lists the videos whose path matches the AnimatedVideo folder and plays a tapped one after an
 * interstitial ad. onCreateView empties the shared AppState.items list and queries MediaStore for
 * matching videos, newest taken first. It stores their content URIs in the static videoUrls list
 * and passes that same list object to a PhotoAdapter. A tap reaches playVideoAfterAd through
 * AnimatedVideoClickListener, and the ad listener later maps the row index to a file path with
 * getPathFromUri. The ImageLoader is a process-wide singleton configured here, and its caches are
 * cleared whenever the fragment stops or is destroyed.
 */
package drarinor.jamsco.mycreation;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.LoadingDialog;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.videolist.PhotoAdapter;

public class AnimatedVideoFragment extends Fragment {
    /**
     * Static, so every instance shares it and it outlives the fragment. onCreateView reassigns it
     * to the hosting activity.
     */
    static Context animatedAppContext;
    /**
     * Static and read by row index in AnimatedVideoAdListener, so its order must match the
     * adapter's rows. It is cleared and refilled on each onCreateView.
     */
    public static ArrayList<String> videoUrls = new ArrayList<String>();
    Cursor animatedCursor = null;
    /**
     * Holds the singleton from construction, so the null check in onResume does not run
     * initImageLoader. The loader is set up from onCreateView instead.
     */
    ImageLoader animatedImageLoader = ImageLoader.getInstance();
    RecyclerView animatedRecyclerView;
    public static PhotoAdapter animatedVideoAdapter;

    RecyclerView.LayoutManager animatedLayoutManager;
    View animatedRootView;



    /**
     * Stores the given context in the static field until onCreateView replaces it with the
     * activity.
     */
    public AnimatedVideoFragment(Context videoTabActivity2) {
        this.animatedAppContext = videoTabActivity2;
    }

    /** The one that the framework calls when it restores the tab. */
    public AnimatedVideoFragment() {
    }

    /**
     * Uses a weak-reference memory cache and default options that cache in memory and on disk,
     * scale exactly to the target size and fade in over 200 ms. It then initialises the shared
     * ImageLoader with that configuration.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder imageLoaderConfigBuilder = new ImageLoaderConfiguration.Builder(this.animatedAppContext);
        imageLoaderConfigBuilder.memoryCache(new WeakMemoryCache());
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        displayImageOptionsBuilder.cacheInMemory(true);
        displayImageOptionsBuilder.cacheOnDisk(true);
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        displayImageOptionsBuilder.displayer(new FadeInBitmapDisplayer(200));
        imageLoaderConfigBuilder.defaultDisplayImageOptions(displayImageOptionsBuilder.build());
        ImageLoaderConfiguration config = imageLoaderConfigBuilder.build();
        this.animatedImageLoader = ImageLoader.getInstance();
        this.animatedImageLoader.init(config);
    }

    @Override
    public void onDestroy() {
        // getActivity() is dereferenced here, so the fragment must still be attached when it is
        // destroyed.
        getActivity().getWindow().clearFlags(128);
        super.onDestroy();
        // Both caches are emptied, so thumbnails are decoded again the next time either list is
        // shown.
        if (this.animatedImageLoader != null) {
            this.animatedImageLoader.clearMemoryCache();
            this.animatedImageLoader.clearDiskCache();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.animatedImageLoader == null) {
            initImageLoader();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs the same cache clearing as onDestroy, each time the fragment stops.
        if (this.animatedImageLoader != null) {
            this.animatedImageLoader.clearMemoryCache();
            this.animatedImageLoader.clearDiskCache();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.animatedRootView = layoutInflater.inflate(2131427406, viewGroup, false);
        // removing from the end so that every entry is dropped
        for (int i = AppState.items.size() - 1; i >= 0; i--) {
            AppState.items.remove(i);
        }
        // Replaces any context the constructor stored. This gives the no-argument constructor used
        // on restore a context before initImageLoader needs one.
        animatedAppContext = getActivity();
        initImageLoader();
        // Cleared before refilling, because the static list would otherwise keep rows from an
        // earlier view.
        videoUrls.clear();
        animatedRecyclerView =(RecyclerView) animatedRootView.findViewById(R.id.recycler_view);
        // A one-column grid, which gives a single vertical list.
        animatedLayoutManager= new GridLayoutManager(animatedAppContext,1);
        animatedRecyclerView.setLayoutManager(animatedLayoutManager);
        // only videos stored in the app folder's AnimatedVideo subfolder
        this.animatedCursor = this.animatedAppContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {"_id", "_data", "_display_name", "_size", "duration", "date_added"}, "_data like ? ", new String[]{"%" + getResources().getString(2131623987) + "/AnimatedVideo%"}, "datetaken DESC");
        if (this.animatedCursor != null) {
            // Each row becomes a content URI. For example, a row with _id 42 gives the external
            // video URI ending in /42.
            while (this.animatedCursor.moveToNext()) {
                videoUrls.add(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + this.animatedCursor.getInt(this.animatedCursor.getColumnIndex("_id"))).toString());
            }
            // A null cursor skips the loop, so the adapter receives an empty list.
            this.animatedCursor.close();
        }


        animatedVideoAdapter =new PhotoAdapter(getActivity(),animatedImageLoader, videoUrls, animatedRecyclerView);
        animatedRecyclerView.setAdapter(animatedVideoAdapter);
        animatedVideoAdapter.setOnItemClickListener(new AnimatedVideoClickListener(this));
        return this.animatedRootView;
    }


    /**
     * Reads the _data column for one content URI. It returns null when the query finds no row, for
     * example when the video was deleted after the list was built.
     */
    public String getPathFromUri(Uri uri) {
        String[] strArr = new String[]{"_data"};
        Cursor query = getActivity().getContentResolver().query(uri, strArr, null, null, null);
        String string = null;
        if (query.moveToFirst()) {
            string = query.getString(query.getColumnIndexOrThrow("_data"));
        }
        query.close();
        return string;
    }

    /**
     * Shows a loading dialog that cannot be cancelled and stays up until AnimatedVideoAdListener
     * dismisses it on load or on failure. A new InterstitialAd is created for each tap.
     */
    public void playVideoAfterAd(int position){
       final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getActivity().getFragmentManager(), "");
        final InterstitialAd interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(2131623984));
        interstitial.loadAd(new AdRequest.Builder().build());
        // The listener receives the row index, so the URL is looked up only when the player
        // starts.
        interstitial.setAdListener(new AnimatedVideoAdListener(this,interstitial,loadingDialog,position));

    }
}
