/*
 * Lists frame themes that the user can apply or download. onCreate collects the frame folders
 * already stored under the app's VideoFrame directory, shows a blocking progress dialog and starts
 * a FrameListTask. onFramesLoaded then merges the remote frame names with those local frames into
 * themeItems, refreshes the list and dismisses the dialog. Picking a local entry hands its folder
 * to HomeTab through AppState. Picking a remote one starts a ThemeDownloadTask, whose completion
 * callback opens the downloaded frame the same way. A failed connection check dismisses the dialog
 * and returns to MainActivity.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.MainActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout.HomeTab;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import drarinor.jamsco.webservice.DownloadListener;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class valentinedaymoviemaker_OnlineListThemeActivity extends Activity implements onlinetheme.ConnectionCheckListener, AdapterView.OnItemClickListener, onlinetheme.FramesLoadListener, DownloadListener {
    ThemeListAdapter themeAdapter;

    /**
     * Entries shown by the adapter, in display order: first the remote frames with no matching
     * local folder, then all local frames.
     */
    ArrayList<onlinetheme.ThumbnailInfo> themeItems = new ArrayList<>();
    ArrayList<onlinetheme.ThumbnailInfo> localThemeItems = new ArrayList<>();

    public void openTheme(String str) {
        Intent intent = new Intent(this, HomeTab.class);
        AppState.pendingFrameRestore = true;
        AppState.savedFramePath = str.replace("file://", "").replace("/frame.png", "");
        finish();
        startActivity(intent);
    }

    ProgressDialog progressDialog;

    @Override
    public void onConnectionChecked(boolean connected) {
        // Only a failure that arrives while the progress dialog is still showing does anything; a
        // successful check does nothing here.
        if (!connected && this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            AppState.showToast(getApplicationContext(), "Connect to internet failed.");
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    public void onFramesLoaded(String[] frameNames) {
        for (String frameName : frameNames) {
            Iterator<onlinetheme.ThumbnailInfo> it = this.localThemeItems.iterator();
            // an online frame is listed only if no local frame folder has the same name
            boolean notDownloaded = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (new File(it.next().path).getParentFile().getName().equals(frameName)) {
                    notDownloaded = false;
                    break;
                }
            }
            notDownloaded = this.localThemeItems.size() == 0 ? true: notDownloaded;
            if (notDownloaded) {
                // A remote frame named Roses gets the thumbnail URL serverUrl +
                // "frames/Roses/thumb.png" and is marked non-local.
                this.themeItems.add(new onlinetheme.ThumbnailInfo(AppConfig.serverUrl + "frames/" + frameName + "/thumb.png", false));
            }
        }
        // themeItems is only ever added to and never cleared, so this merge expects one frame-list
        // result per activity.
        Iterator<onlinetheme.ThumbnailInfo> localIterator = this.localThemeItems.iterator();
        while (localIterator.hasNext()) {
            this.themeItems.add(localIterator.next());
        }
        themeAdapter.notifyDataSetChanged();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427365);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        AppState.screenWidth = displayMetrics.widthPixels;
        AppState.screenHeight = displayMetrics.heightPixels;
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        ListView listView = (ListView) findViewById(2131230998);
        this.themeAdapter = new ThemeListAdapter();
        listView.setAdapter(this.themeAdapter);
        listView.setOnItemClickListener(this);
        // The folder must exist first: File.listFiles returns null for a missing directory, and
        // the loop below would then throw.
        File file = new File(getFilesDir() + "/VideoFrame");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Every entry in the folder is treated as a frame directory that holds a frame.png.
        for (File frameDir : file.listFiles()) {
            this.localThemeItems.add(new onlinetheme.ThumbnailInfo("file://" + frameDir.getAbsolutePath() + "/frame.png", true));
        }
        // The remote request starts only after localThemeItems is filled, since onFramesLoaded
        // filters against it.
        new onlinetheme.FrameListTask(this, "frames").execute(new Void[0]);
    }

    @Override
    public void onItemClick(AdapterView<?> ViewResult, View view, int i, long id) {
        // Adapter positions equal themeItems indexes, so the tapped row maps straight to its
        // entry.
        onlinetheme.ThumbnailInfo info = themeItems.get(i);
        if (info.isLocal) {
            openTheme(info.path);
        } else {
            // Dropping /thumb.png turns the thumbnail URL back into the remote frame folder URL.
            new onlinetheme.ThemeDownloadTask(this, info.path.replace("/thumb.png", "")).execute(new Void[0]);
        }
    }

    @Override
    public void onDownloadComplete(String framePath) {
        // framePath is the downloaded folder; appending /frame.png gives the form that openTheme
        // strips back off.
        openTheme(framePath + "/frame.png");
    }

    @Override
    public void onDownloadFailed() {
        AppState.showToast(getApplicationContext(), "Download failed.");
    }

    @Override
    public void onDownloadError() {
    }

    class ThemeListAdapter extends BaseAdapter {
        ThemeListAdapter() {
        }

        public int getCount() {
            return themeItems.size();
        }

        public Object getItem(int i) {
            return themeItems.get(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Reuses the recycled row and its holder when one is given, and inflates a new row only
         * when convertView is null.
         */
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ThemeViewHolder themeViewHolder;
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = layoutInflater.inflate(2131427428, null);
                themeViewHolder = new ThemeViewHolder();
                themeViewHolder.thumbnail = (ImageView) convertView.findViewById(2131230938);
                themeViewHolder.nameLabel = (TextView) convertView.findViewById(2131231183);
                themeViewHolder.actionLabel = (TextView) convertView.findViewById(2131231205);
                convertView.setTag(themeViewHolder);
            } else {
                themeViewHolder = (ThemeViewHolder) convertView.getTag();
            }
            onlinetheme.ThumbnailInfo ti = (onlinetheme.ThumbnailInfo) getItem(position);
            Picasso.with(valentinedaymoviemaker_OnlineListThemeActivity.this).load(ti.path).into(themeViewHolder.thumbnail);
            String emptyPrefix = "";
            // The name shown is the folder that holds the image, so both
            // .../frames/Roses/thumb.png and <dir>/Roses/frame.png display Roses.
            String themeName = emptyPrefix + new File(ti.path).getParentFile().getName();
            themeViewHolder.nameLabel.setText(emptyPrefix + themeName);
            // The label names what a tap on this row does in onItemClick.
            if (ti.isLocal) {
                themeViewHolder.actionLabel.setText("Apply");
            } else {
                themeViewHolder.actionLabel.setText("Download");
            }
            return convertView;
        }

        private class ThemeViewHolder {
            ImageView thumbnail;
            TextView nameLabel;
            TextView actionLabel;

        }
    }
}
