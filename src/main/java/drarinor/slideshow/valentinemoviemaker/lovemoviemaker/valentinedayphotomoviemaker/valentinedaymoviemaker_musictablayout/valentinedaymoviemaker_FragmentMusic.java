/*
 * Lists the device's audio files for picking in a ListView. newInstance stores the caller's
 * context and a one-third-of-screen item width in static fields. onCreateView then inflates the
 * layout, configures the process-wide image loader, starts an empty audioItems list and runs
 * LoadAudioTask. That task queries the media store off the main thread and turns each row into a
 * MusicItem with name, path, mm:ss duration, SI-formatted size and album id. Back on the main
 * thread, it dismisses its progress dialog and binds a MusicListAdapter to the whole list.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.CursorUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.videolist.MusicListAdapter;
import model.MusicItem;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class valentinedaymoviemaker_FragmentMusic extends Fragment {
    /**
     * Static, so every instance shares whichever context the latest newInstance call passed in.
     */
    static Context appContext;
    static int itemWidth;
    ArrayList<MusicItem> audioItems;
    ImageLoader imageLoader;
    ListView listView;
    private LayoutInflater inflater;

    public static Fragment newInstance(int i, Context context) {
        Bundle bundle = new Bundle();
        appContext = context;
        bundle.putInt("ARG_PAGE", i);
        Fragment valentinedaymoviemaker_fragmentmusic = new valentinedaymoviemaker_FragmentMusic();
        valentinedaymoviemaker_fragmentmusic.setArguments(bundle);
        // Unit 1 in applyDimension is dip, so on a 1080 px wide screen at density 3 the 8 dp are
        // 24 px, and the width is (1080 - 24) / 3 = 352.
        itemWidth = (appContext.getResources().getDisplayMetrics().widthPixels - ((int) TypedValue.applyDimension(1, 8.0f, appContext.getResources().getDisplayMetrics()))) / 3;
        return valentinedaymoviemaker_fragmentmusic;
    }

    /**
     * Turns a byte count into text with one decimal, using exp = floor(log(bytes) / log(base)) to
     * pick the prefix letter at index exp - 1. With si, 1500000 gives exp 2 and "1.5 MB"; without
     * si, 2048 gives "2.0 KiB". A count below the base, negatives included, comes back as plain
     * bytes such as "999 B".
     */
    public static String formatFileSize(long bytes, boolean si) {
        int i = si ? 1000 : 1024;
        if (bytes < i) {
            return bytes + " B";
        }
        int exp = (int) (Math.log((double) bytes) / Math.log((double) i));
        double pow = Math.pow((double) i, (double) exp);
        double size = (double) bytes;
        // A long stays below 1000^7 and 1024^7, so exp is at most 6 and charAt stays inside the
        // six letters; %.1f follows the default locale, so the decimal mark may be a comma.
        return String.format("%.1f %sB", new Object[]{Double.valueOf(size / pow), ("" + (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1)) + (si ? "" : "i")});
    }

    // Configures and initializes the shared image loader.
    private void initViews() {
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getActivity());
        // Weak references let the garbage collector reclaim cached bitmaps when memory runs short.
        configBuilder.memoryCache(new WeakMemoryCache());
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory();
        optionsBuilder.cacheOnDisc();
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.displayer(new FadeInBitmapDisplayer(400));
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        ImageLoaderConfiguration build2 = configBuilder.build();
        imageLoader = ImageLoader.getInstance();
        // Applies this configuration to the process-wide singleton, and this runs on every
        // onCreateView.
        imageLoader.init(build2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.inflater = layoutInflater;
        // attachToRoot is false because the fragment returns the view and the container adds it.
        View inflate = layoutInflater.inflate(2131427445, viewGroup, false);
        initViews();
        // A fresh list each time the view is built keeps rows from a previous load out of this
        // one.
        this.audioItems = new ArrayList();
        this.listView = (ListView) inflate.findViewById(R.id.listView);
        // Started only after listView and audioItems are set, since onPostExecute uses both.
        new LoadAudioTask().execute(new Void[0]);
        return inflate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("", "on attch");
    }

    class LoadAudioTask extends AsyncTask<Void, Void, Boolean> {
        Cursor cursor = null;
        ProgressDialog progressDialog = null;

        LoadAudioTask() {
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(valentinedaymoviemaker_FragmentMusic.this.getActivity());
            this.progressDialog.setMessage("Loading Audio...");
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Rows come newest first through date_added DESC, and the projection lists every
            // column read below.
            this.cursor = valentinedaymoviemaker_FragmentMusic.this.getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added", "album", "album_id"}, null, null, "date_added DESC");
            if (this.cursor.moveToFirst()) {
                do {
                    Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, CursorUtils.getId(this.cursor));
                    String displayName = this.cursor.getString(this.cursor.getColumnIndexOrThrow("_display_name"));
                    String path = this.cursor.getString(this.cursor.getColumnIndex("_data"));
                    long duration = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("duration"));
                    // Whole minutes, then the leftover seconds: 185000 ms gives 3 minutes and 185
                    // - 180 = 5 seconds, so "03:05"; past 99 minutes the minutes take three
                    // digits.
                    String durationText = String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(duration)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))});
                    // The size is shown in SI units, for example 1500000 bytes as "1.5 MB".
                    valentinedaymoviemaker_FragmentMusic.this.audioItems.add(new MusicItem(displayName, path, durationText, valentinedaymoviemaker_FragmentMusic.formatFileSize((long) this.cursor.getInt(this.cursor.getColumnIndexOrThrow("_size")), true), 0, false, this.cursor.getLong(this.cursor.getColumnIndexOrThrow("album_id"))));
                } while (this.cursor.moveToNext());
            }
            this.cursor.close();
            // Always true, and onPostExecute does not read it.
            return Boolean.valueOf(true);
        }

        @Override
        public void onPostExecute(Boolean result) {
            // the screen was left while the songs were read
            if (!valentinedaymoviemaker_FragmentMusic.this.isAdded()) return;
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            valentinedaymoviemaker_FragmentMusic.this.listView.setAdapter(new MusicListAdapter(valentinedaymoviemaker_FragmentMusic.this.getActivity(), valentinedaymoviemaker_FragmentMusic.this.audioItems));
        }
    }

}
