/*
 * Fragment that lists device audio files from the media store whose path contains a string
 * resource, shown in a ListView. onCreateView inflates the layout, creates an empty item list and
 * starts LoadAudioTask. The task shows a progress dialog, reads matching rows into MusicItem
 * objects on a background thread, then back on the main thread dismisses the dialog and sets a
 * MusicListAdapter, but only if the fragment is still added. The Context given to newInstance is
 * kept statically for the image loader setup, and the loader's caches are cleared on stop and on
 * destroy.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

import app.videolist.MusicListAdapter;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.CursorUtils;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;


import model.MusicItem;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class valentinedaymoviemaker_FragementChristmasMusic extends Fragment {
    /**
     * Static, so it is shared by every instance and holds whichever context was last passed to
     * newInstance.
     */
    static Context appContext;
    ArrayList<MusicItem> audioItems;
    ListView listView;
    ImageLoader imageLoader = ImageLoader.getInstance();
    View rootView;

    public static Fragment newInstance(int page, Context con) {
        Bundle args = new Bundle();
        appContext = con;
        args.putInt("ARG_PAGE", page);
        Fragment fragment = new valentinedaymoviemaker_FragementChristmasMusic();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Readable size: si selects base 1000 with k, M, G prefixes, otherwise base 1024 with Ki, Mi.
     * exp is the truncated log of size in that base, and sizes below the base print as plain
     * bytes. Example: 1536000 with si gives exp 2 and 1536000 / 1000² = 1.536, shown as "1.5 MB".
     * Since size is at least the base by then, exp - 1 starts at the first prefix letter.
     */
    public static String formatFileSize(long size, boolean si) {
        int unit = si ? 1000 : 1024;
        if (size < ((long) unit)) {
            return size + " B";
        }
        int exp = (int) (Math.log((double) size) / Math.log((double) unit));
        StringBuilder sb = new StringBuilder();
        sb.append((si ? "kMGTPE" : "KMGTPE").charAt(exp - 1));
        sb.append(si ? "" : "i");
        return String.format("%.1f %sB", new Object[]{Double.valueOf(((double) size) / Math.pow((double) unit, (double) exp)), sb.toString()});
    }

    private void initViews() {
        // A new list on each view creation keeps a recreated view from appending to earlier items.
        this.audioItems = new ArrayList<>();
        this.listView = (ListView) this.rootView.findViewById(2131231001);
    }

    private void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(appContext);
        // A weak memory cache lets cached bitmaps be collected under memory pressure.
        config.memoryCache(new WeakMemoryCache());

        DisplayImageOptions.Builder defaultOptions = new DisplayImageOptions.Builder();
        defaultOptions.cacheInMemory(true);
        defaultOptions.cacheOnDisk(true);
        defaultOptions.imageScaleType(ImageScaleType.EXACTLY);
        // Default options cache in memory and on disk, scale to the exact target size, and fade
        // images in over 200 ms.
        defaultOptions.displayer(new FadeInBitmapDisplayer(200));

        config.defaultDisplayImageOptions(defaultOptions.build());
        ImageLoaderConfiguration configuration = config.build();
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(configuration);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(2131427444, container, false);
        initViews();
        // Loading runs off the main thread, so the view returns at once with no adapter set until
        // onPostExecute.
        new LoadAudioTask().execute(new Void[0]);
        return this.rootView;
    }

    class LoadAudioTask extends AsyncTask<Void, Void, Boolean> {
        Cursor cursor;
        ProgressDialog progressDialog;

        LoadAudioTask() {
            this.cursor = null;
            this.progressDialog = null;
        }

        /**
         * Runs on the main thread before doInBackground. The dialog cannot be cancelled by the
         * user, so it stays until onPostExecute dismisses it.
         */
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(valentinedaymoviemaker_FragementChristmasMusic.this.getActivity());
            this.progressDialog.setMessage("Loading Audio...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        public Boolean doInBackground(Void... voids) {
            String full_path = valentinedaymoviemaker_FragementChristmasMusic.this.getResources().getString(2131623936);
            String[] projection = {"_id", "_data", "_display_name", "_size", "duration", "date_added", "album", "album_id"};
            ContentResolver musicResolver = valentinedaymoviemaker_FragementChristmasMusic.this.getActivity().getContentResolver();
            // The argument is wrapped in %, so "_data like ?" matches any file whose path contains
            // the resource string anywhere. No sort order is given.
            this.cursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "_data like ? ", new String[]{"%" + full_path + "%"}, null);
            if (this.cursor.moveToFirst()) {
                do {
                    Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, CursorUtils.getId(this.cursor));
                    String displayName = this.cursor.getString(this.cursor.getColumnIndexOrThrow("_display_name"));
                    String path = this.cursor.getString(this.cursor.getColumnIndex("_data"));
                    long durationInMillis = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("duration"));
                    // Whole minutes, then the seconds left over: 125000 ms gives 2 minutes and 125
                    // - 120 = 5 seconds, shown as "02:05".
                    String duration = String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationInMillis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationInMillis)))});
                    // The size is formatted in SI units, so 3400000 bytes become "3.4 MB". The
                    // album id is passed into MusicItem unchanged.
                    MusicItem audioItem = new MusicItem(displayName, path, duration, valentinedaymoviemaker_FragementChristmasMusic.formatFileSize((long) this.cursor.getInt(this.cursor.getColumnIndexOrThrow("_size")), true), 0, false, this.cursor.getLong(this.cursor.getColumnIndexOrThrow("album_id")));
                    valentinedaymoviemaker_FragementChristmasMusic.this.audioItems.add(audioItem);
                } while (this.cursor.moveToNext());
            }
            this.cursor.close();
            return Boolean.valueOf(true);
        }

        public void onPostExecute(Boolean success) {
            // the screen was left while the songs were read
            if (!valentinedaymoviemaker_FragementChristmasMusic.this.isAdded()) return;
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            valentinedaymoviemaker_FragementChristmasMusic fragment = valentinedaymoviemaker_FragementChristmasMusic.this;
            // onPostExecute runs after doInBackground returns, so audioItems is fully filled by
            // the time the adapter is built.
            fragment.listView.setAdapter(new MusicListAdapter(fragment.getActivity(), valentinedaymoviemaker_FragementChristmasMusic.this.audioItems));
        }
    }

    public void onDestroy() {
        // Clears window flag 128 on the host activity before the fragment is destroyed, which
        // needs getActivity() to be non-null at this point.
        getActivity().getWindow().clearFlags(128);
        super.onDestroy();
        ImageLoader imageLoader2 = this.imageLoader;
        if (imageLoader2 != null) {
            imageLoader2.clearMemoryCache();
            this.imageLoader.clearDiskCache();
        }
    }

    public void onResume() {
        super.onResume();
        if (this.imageLoader == null) {
            initImageLoader();
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
        // Both the memory and disk caches are cleared on every stop as well as on destroy, so
        // cached images are not kept while the fragment is off screen.
        ImageLoader imageLoader2 = this.imageLoader;
        if (imageLoader2 != null) {
            imageLoader2.clearMemoryCache();
            this.imageLoader.clearDiskCache();
        }
    }
}
