/*
 * RecyclerView adapter for one group of AppState.groups, chosen by groupIndex, that shows circular
 * thumbnails with a check icon. On each bind, the check icon is set from whether the item's URI
 * string is in AppState.selectedUris. A SelectClickListener is then attached that changes
 * AppState's selection lists and selectedCount. selectedCount is static, so all instances share
 * it, and it returns to zero whenever a new adapter is constructed.
 */
package app.videolist;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.jamsco.beet.CircularImageView;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;


public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {

    /**
     * Each bind adds one for every matching selected URI, the click listener adds one on a pick,
     * and an unpick subtracts one.
     */
    public static int selectedCount;
    DisplayImageOptions displayOptions;
    private LayoutInflater inflater;

    Context context;
    int groupIndex = 0;
    int thumbSize;

    ImageLoader imageLoader;


    public SelectionAdapter(Context context, int groupIndex, ImageLoader imageLoader, Cursor cursor) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(android.R.color.transparent);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();

        selectedCount = 0;

        this.groupIndex = groupIndex;
        this.imageLoader = imageLoader;
        this.context = context;
        // A third of AppState.screenHeight; a height of 1920 gives 640.
        this.thumbSize = AppState.screenHeight / 3;

    }

    /**
     * Returns 0 when the lookup throws, for example when groupIndex is outside AppState.groups or
     * the group or its items is null.
     */
    @Override
    public int getItemCount() {
        int result = 0;
        try {
            result = AppState.groups.get(groupIndex).items
                    .size();
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Returns the DATA column of the first row. If the query matches no row, it returns null
     * instead of the empty string the video adapters use.
     */
    public String getPathFromUri(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        String result = cursor.moveToFirst()
                ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                : null;
        cursor.close();
        return result;
    }


    @Override
    public void onBindViewHolder(SelectionAdapter.SelectionViewHolder holder, final int position) {
        // The icon is reset first because holders are recycled and may still show the previous
        // item's check.
        holder.checkIcon.setImageResource(2131165281);
        String uri = AppState.groups.get(groupIndex).items.get(position).uri.toString();
        // The loop bound comes from selectedPaths but the loop indexes selectedUris, so the two
        // lists must have the same length.
        int selectedLength = AppState.selectedPaths.size();
        for (int i = 0; i < selectedLength; i++) {
            String selectedUri = AppState.selectedUris.get(i);
            String currentUri = AppState.groups.get(groupIndex).items.get(position).uri.toString();
            if (selectedUri.equals(currentUri)) {
                selectedCount++;
                holder.checkIcon.setImageResource(2131165507);
            }
        }
        // These options set neither caching nor rounding, unlike the ones the video cards use.
        imageLoader.displayImage(uri, holder.thumbnail, displayOptions);


        // The holder is passed so the listener can switch this row's check icon directly, with no
        // rebind.
        holder.thumbnail.setOnClickListener(new SelectClickListener(SelectionAdapter.this, position, holder));

    }


    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent skips layout params from the XML root, so the holder sets
        // the container's params itself.
        return new SelectionViewHolder(inflater.inflate(2131427431, null));
    }


    /**
     * The container's height is a third of AppState.screenHeight, the same as thumbSize.
     */
    class SelectionViewHolder extends RecyclerView.ViewHolder {

        CircularImageView thumbnail;
        RelativeLayout container;
        ImageView checkIcon;

        public SelectionViewHolder(View view) {
            super(view);
            thumbnail = (CircularImageView) view.findViewById(2131230967);
            checkIcon = (ImageView) view.findViewById(2131230962);
            container = (RelativeLayout) view.findViewById(2131231091);

            container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppState.screenHeight / 3));
        }

    }
}
