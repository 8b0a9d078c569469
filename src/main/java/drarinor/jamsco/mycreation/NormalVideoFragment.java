/*
 * Lists the app's own videos, apart from those with "Animatedvideo" in their display name, and
 * plays a tapped one after an interstitial ad. onCreateView clears AppState.items and queries
 * MediaStore for videos whose path contains a folder name from a string resource, newest taken
 * first. It keeps each remaining row's content URI in the static normalVideoUrls list, which backs
 * a VideoAdapter. A tap goes through NormalVideoClickListener to playVideoAfterAd, and
 * NormalVideoAdListener later turns the row index into a file path with getPathFromUri and opens
 * the player. The shared ImageLoader is configured on each view creation and its caches are
 * cleared on destroy.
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

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.videolist.VideoAdapter;

public class NormalVideoFragment extends Fragment {
    /**
     * Static, so NormalVideoAdListener can read it by row index. Each onCreateView empties and
     * refills it, so indexes refer to the latest list.
     */
    public static ArrayList<String> normalVideoUrls = new ArrayList<>();
    /**
     * Has no initial value and stays null until initNormalImageLoader runs from onCreateView. The
     * null check in onDestroy therefore covers a fragment whose view was never created.
     */
    ImageLoader normalImageLoader;
    public static VideoAdapter normalVideoAdapter;
    private LayoutInflater layoutInflater;
    RecyclerView normalRecyclerView;
    Cursor normalCursor = null;
    RecyclerView.LayoutManager normalLayoutManager;
    /**
     * Static and shared by all instances. The constructor sets it, then onCreateView overwrites it
     * with the attached activity.
     */
    static Context normalAppContext;

    /**
     * Stores the context only in the static field. The no-argument constructor relies on
     * onCreateView to set it.
     */
    public NormalVideoFragment(Context videoTabActivity2) {
        normalAppContext = videoTabActivity2;
    }

    /** The one that the framework calls when it restores the tab. */
    public NormalVideoFragment() {
    }

    /**
     * Configures the singleton loader with a weak memory cache, memory and disk caching, exact
     * scaling and a 200 ms fade-in. It then stores the singleton in the field.
     */
    private void initNormalImageLoader() {
        ImageLoaderConfiguration.Builder imageLoaderConfigBuilder = new ImageLoaderConfiguration.Builder(this.normalAppContext);
        imageLoaderConfigBuilder.memoryCache(new WeakMemoryCache());
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        displayImageOptionsBuilder.cacheInMemory(true);
        displayImageOptionsBuilder.cacheOnDisk(true);
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        displayImageOptionsBuilder.displayer(new FadeInBitmapDisplayer(200));
        imageLoaderConfigBuilder.defaultDisplayImageOptions(displayImageOptionsBuilder.build());
        ImageLoaderConfiguration config = imageLoaderConfigBuilder.build();
        this.normalImageLoader = ImageLoader.getInstance();
        this.normalImageLoader.init(config);
    }


    @Override
    public void onDestroy() {
        // Requires an attached activity, because getActivity() is used without a null check.
        getActivity().getWindow().clearFlags(128);
        super.onDestroy();
        // Emptying both caches here means thumbnails are loaded again the next time the list is
        // built.
        if (this.normalImageLoader != null) {
            this.normalImageLoader.clearMemoryCache();
            this.normalImageLoader.clearDiskCache();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater layoutInflater2 = layoutInflater;
        ViewGroup viewGroup2 = viewGroup;
        this.layoutInflater = layoutInflater2;
        View inflate = layoutInflater2.inflate(2131427406, viewGroup2, false);
        // removing from the end so that every entry is dropped
        for (int i = AppState.items.size() - 1; i >= 0; i--) {
            AppState.items.remove(i);
        }
        // Assigned before initNormalImageLoader, which reads this field to build its
        // configuration.
        normalAppContext = getActivity();
        initNormalImageLoader();
        // Cleared first so that rows from an earlier view do not stay in the static list.
        normalVideoUrls.clear();
        normalRecyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);

        // One column, so the grid shows a plain vertical list.
        normalLayoutManager= new GridLayoutManager(normalAppContext,1);
        normalRecyclerView.setLayoutManager(normalLayoutManager);

        // This pattern also matches videos in the AnimatedVideo folder, so rows are filtered by
        // display name below.
        this.normalCursor = this.normalAppContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added"}, "_data like ? ", new String[]{"%" + getResources().getString(2131623987) + "%"}, "datetaken DESC");
        if (this.normalCursor != null) {
            while (this.normalCursor.moveToNext()) {
                int videoId = this.normalCursor.getInt(this.normalCursor.getColumnIndex("_id"));
                // animated videos are listed in the other tab
                if (!this.normalCursor.getString(this.normalCursor.getColumnIndex("_display_name")).contains("Animatedvideo")) {
                    // For example, a row with _id 7 whose name lacks "Animatedvideo" adds the
                    // external video URI ending in /7.
                    normalVideoUrls.add(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + videoId).toString());
                    Log.v("mycreationpath","hello"+normalVideoUrls.get(0).toString());
                }
            }
            // Closed after the loop. When the cursor is null, the adapter gets an empty list.
            this.normalCursor.close();
        }

        normalVideoAdapter =new VideoAdapter(getActivity(),normalImageLoader, normalVideoUrls, normalRecyclerView);
        normalRecyclerView.setAdapter(normalVideoAdapter);
        normalVideoAdapter.setOnItemClickListener(new NormalVideoClickListener(this));
        return inflate;
    }

    /**
     * Queries the _data column for one content URI. It gives null when no row comes back, for
     * instance when the file was removed after listing.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("", "on attch");
    }

    /**
     * The loading dialog cannot be cancelled and remains until NormalVideoAdListener dismisses it.
     * Each tap creates and loads its own InterstitialAd.
     */
    public void playVideoAfterAd(int position){
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getActivity().getFragmentManager(), "");
        final InterstitialAd interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(2131623984));
        interstitial.loadAd(new AdRequest.Builder().build());
        // The row index goes to the listener, and the path is looked up only when the player is
        // launched.
        interstitial.setAdListener(new NormalVideoAdListener(this,interstitial,loadingDialog,position));

    }
}
