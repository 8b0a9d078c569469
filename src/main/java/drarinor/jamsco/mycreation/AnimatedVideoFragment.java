package drarinor.jamsco.mycreation;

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
    static Context animatedAppContext;
    public static ArrayList<String> videoUrls = new ArrayList<String>();
    Cursor animatedCursor = null;
    fb.ImageLoader animatedImageLoader = fb.ImageLoader.c();
    RecyclerView animatedRecyclerView;
    public static PhotoAdapter animatedVideoAdapter;

    RecyclerView.LayoutManager animatedLayoutManager;
    View animatedRootView;



    public AnimatedVideoFragment(Context videoTabActivity2) {
        this.animatedAppContext = videoTabActivity2;
    }

    private void initImageLoader() {
        fb.ImageLoaderConfiguration.Builder imageLoaderConfigBuilder = new fb.ImageLoaderConfiguration.Builder(this.animatedAppContext);
        imageLoaderConfigBuilder.a(new eb.c_2());
        fb.DisplayImageOptions.Builder displayImageOptionsBuilder = new fb.DisplayImageOptions.Builder();
        displayImageOptionsBuilder.a(true);
        displayImageOptionsBuilder.b(true);
        displayImageOptionsBuilder.imageScaleType(gb.ImageScaleType.EXACTLY);
        displayImageOptionsBuilder.a(new jb.b_2(200));
        imageLoaderConfigBuilder.defaultDisplayImageOptions(displayImageOptionsBuilder.a());
        fb.ImageLoaderConfiguration config = imageLoaderConfigBuilder.a();
        this.animatedImageLoader = fb.ImageLoader.c();
        this.animatedImageLoader.init(config);
    }

    @Override
    public void K() {
        b().getWindow().clearFlags(128);
        super.K();
        if (this.animatedImageLoader != null) {
            this.animatedImageLoader.a();
            this.animatedImageLoader.b();
        }
    }

    @Override
    public void P() {
        super.P();
        if (this.animatedImageLoader == null) {
            initImageLoader();
        }
    }

    @Override
    public void Q() {
        super.Q();
    }

    @Override
    public void R() {
        super.R();
        if (this.animatedImageLoader != null) {
            this.animatedImageLoader.a();
            this.animatedImageLoader.b();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.animatedRootView = layoutInflater.inflate(2131427406, viewGroup, false);
        // removing from the end so that every entry is dropped
        for (int i = AppState.items.size() - 1; i >= 0; i--) {
            AppState.items.remove(i);
        }
        animatedAppContext = b();
        initImageLoader();
        videoUrls.clear();
        animatedRecyclerView =(RecyclerView) animatedRootView.findViewById(R.id.recycler_view);
        animatedLayoutManager= new GridLayoutManager(animatedAppContext,1);
        animatedRecyclerView.setLayoutManager(animatedLayoutManager);
        // only videos stored in the app folder's AnimatedVideo subfolder
        this.animatedCursor = this.animatedAppContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {"_id", "_data", "_display_name", "_size", "duration", "date_added"}, "_data like ? ", new String[]{"%" + v().getString(2131623987) + "/AnimatedVideo%"}, "datetaken DESC");
        if (this.animatedCursor != null) {
            while (this.animatedCursor.moveToNext()) {
                videoUrls.add(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + this.animatedCursor.getInt(this.animatedCursor.getColumnIndex("_id"))).toString());
            }
        }


        animatedVideoAdapter =new PhotoAdapter(b(),animatedImageLoader, videoUrls, animatedRecyclerView);
        animatedRecyclerView.setAdapter(animatedVideoAdapter);
        animatedVideoAdapter.setOnItemClickListener(new AnimatedVideoClickListener(this));
        return this.animatedRootView;
    }


    public String getPathFromUri(Uri uri) {
        String[] strArr = new String[]{"_data"};
        Cursor query = b().getContentResolver().query(uri, strArr, null, null, null);
        String string = null;
        if (query.moveToFirst()) {
            string = query.getString(query.getColumnIndexOrThrow("_data"));
        }
        query.close();
        return string;
    }

    public void playVideoAfterAd(int position){
       final LoadingDialog l = new LoadingDialog();
        l.setCancelable(false);
        l.show(b().getFragmentManager(), "");
        final InterstitialAd Interstitial = new InterstitialAd(b());
        Interstitial.setAdUnitId(v().getString(2131623984));
        Interstitial.loadAd(new AdRequest.Builder().a());
        Interstitial.setAdListener(new AnimatedVideoAdListener(this,Interstitial,l,position));

    }
}
