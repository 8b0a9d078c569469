/*
 * RecyclerView adapter that shows one card for each entry in a list of content URI strings. Each
 * card has a rounded, cached thumbnail from Universal Image Loader, a file name taken from the
 * path the media store reports for that URI, and share and delete buttons. Every bind resolves its
 * URI to a path through a content-resolver query, so each bound row costs one lookup. Card clicks
 * and delete clicks go to listener objects built with a reference to this adapter. Child views are
 * sized in pixels scaled from a 1080 x 1920 reference screen.
 */
package app.videolist;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    Context context;
    PhotoItemClickListener itemClickListener;
    ArrayList<String> paths;
    ImageLoader imageLoader;


    /**
     * currentUri and currentPath hold only the values from the most recent bind, not those of any
     * particular row.
     */
    Uri currentUri;
    String currentPath, fileName;
    boolean ready = false;
    int selectedIndex = 0;
    RecyclerView recyclerView;

    ProgressDialog progressDialog;


    public PhotoAdapter(
            Context context,
            ImageLoader imageLoader,
            ArrayList<String> paths,
            RecyclerView recyclerView) {


        this.context = context;
        this.imageLoader = imageLoader;
        this.paths = paths;
        this.recyclerView = recyclerView;


        ready = true;

    }

    @Override
    public int getItemCount() {
        return paths.size();
    }


    /**
     * Reads the DATA column of the first matching row and closes the cursor before returning; a
     * query that matches no row gives an empty string. getColumnIndexOrThrow throws if the
     * provider has no DATA column.
     */
    public String getPathFromUri(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        // a video whose media record is gone (removed elsewhere) has no path: an empty one
        if (cursor == null) return "";
        String result = cursor.moveToFirst()
                ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                : "";
        cursor.close();
        return result;
    }

    /**
     * Returns the text after the last slash, so "/sdcard/Movies/a.mp4" gives "a.mp4". A path with
     * no slash comes back whole. A path made only of slashes splits to an empty array, so the
     * index throws.
     */
    public String getFileName(String path) {
        String[] split = path.split("/");
        return split[split.length - 1];
    }

    @Override
    public void onBindViewHolder(PhotoAdapter.PhotoViewHolder holder, final int position) {

        // Any failure while setting up or loading the thumbnail is swallowed, so the name and
        // buttons below are still bound. Options are rebuilt on every bind. The corner radius is a
        // fiftieth of screen width: 1080 / 50 = 21 px with integer division.
        try {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.displayer(new RoundedBitmapDisplayer(AppState.getScreenWidth() / 50));
            builder.showImageOnLoading(android.R.color.transparent);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            DisplayImageOptions displayOptions = builder.build();

            imageLoader.displayImage(paths.get(position).toString(), holder.thumbnail, displayOptions);
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (Exception e) {

        }


        // The name comes from the resolved path, so a URI the media store no longer knows shows an
        // empty name.
        currentUri = Uri.parse(paths.get(position).toString());
        currentPath = getPathFromUri(currentUri);
        holder.nameText.setText(getFileName(currentPath));

        // Both button listeners are created again on each bind, so each one captures this bind's
        // URI string and position rather than a recycled row's.
        holder.optionButton.setOnClickListener(new ShareVideoClickListener(context, paths.get(position).toString()));
        holder.deleteButton.setOnClickListener(new VideoDeleteClickListener(PhotoAdapter.this, position));

    }

    public void setOnItemClickListener(PhotoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The row click listener is attached once for each created view and is given the view itself
     * rather than a position, since the view is later reused for other positions.
     */
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(2131427437, parent, false);

        itemLayoutView.setOnClickListener(new VideoItemClickListener(PhotoAdapter.this, itemLayoutView));

        return new PhotoViewHolder(itemLayoutView);
    }


    /**
     * Finds the card's child views and sets their sizes in pixels from the display metrics, with
     * 1080 x 1920 as the reference. On a 720 x 1280 display, for example, each button becomes
     * 720*100/1080 = 66 by 1280*100/1920 = 66 px. The margins of 24, 14 and 6 are raw pixels and
     * are not scaled.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail, playIcon;
        ImageView optionButton, deleteButton;
        RelativeLayout container;
        FrameLayout imageFrame;
        TextView nameText;

        public PhotoViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            thumbnail = (ImageView) itemLayoutView.findViewById(2131230968);
            container = (RelativeLayout) itemLayoutView.findViewById(2131231101);
            playIcon = (ImageView) itemLayoutView.findViewById(2131230982);
            imageFrame = (FrameLayout) itemLayoutView.findViewById(2131230916);
            // The frame is 1000/1080 of display width, but its height is three quarters of
            // AppState.screenHeight rather than of the display metrics used for the other views. A
            // height of 1920 gives 1440.
            RelativeLayout.LayoutParams imageFrameParams = new RelativeLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 1000 / 1080,
                    AppState.screenHeight * 3 / 4);
            imageFrameParams.bottomMargin = 24;
            imageFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageFrame.setLayoutParams(imageFrameParams);

            nameText = (TextView) itemLayoutView.findViewById(2131231236);

            deleteButton = (ImageView) itemLayoutView.findViewById(2131230868);
            optionButton = (ImageView) itemLayoutView.findViewById(2131231136);

            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 100 / 1080,
                    context.getResources().getDisplayMetrics().heightPixels * 100 / 1920);
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            deleteParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            deleteParams.rightMargin = 14;
            deleteButton.setLayoutParams(deleteParams);

            RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 100 / 1080,
                    context.getResources().getDisplayMetrics().heightPixels * 100 / 1920);
            // The share button is placed by the delete button's view id, so both must stay
            // children of the same RelativeLayout.
            optionParams.addRule(RelativeLayout.LEFT_OF, 2131230868);
            optionParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            optionParams.rightMargin = 6;
            optionButton.setLayoutParams(optionParams);

            // The bottom bar is 126/1920 of display height, which is 84 px on a 1280 px-high
            // display, and it is pinned to the bottom of its frame.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 1000 / 1080,
                    context.getResources().getDisplayMetrics().heightPixels * 126 / 1920);
            containerParams.gravity = Gravity.BOTTOM;
            containerParams.bottomMargin = 24;
            container.setLayoutParams(containerParams);

            // The play icon is 140/1080 of width, which is 93 px on a 720 px-wide display, and it
            // is centred over the thumbnail.
            FrameLayout.LayoutParams playIconParams = new FrameLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 140 / 1080,
                    context.getResources().getDisplayMetrics().heightPixels * 140 / 1920);
            playIconParams.gravity = Gravity.CENTER;
            playIcon.setLayoutParams(playIconParams);

        }
    }

    /**
     * Callback for card taps; it receives an adapter position.
     */
    public interface PhotoItemClickListener {
        void onItemClick(int position);
    }

}
