/*
 * Supplies the cells of a dynamic image grid whose items are file paths, loading each picture from
 * disk with Universal Image Loader. getView reuses one tagged ImageGridViewHolder per inflated
 * cell, and bind sizes the cell and its buttons from screen metrics. bind then wires the select
 * and remove buttons to ImagePathClickListener and DeleteImageClickListener. Those listeners reach
 * back through the holder's adapter field for the context, the loader and deleteImageFile.
 */
package app.videolist;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class ImageGridAdapter extends BaseDynamicGridAdapter {
    /**
     * Shared loader singleton; ImagePathClickListener clears its memory and disk caches through
     * this field.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    DisplayImageOptions displayOptions;
    ImageView.ScaleType scaleType;

    /**
     * paths becomes the base adapter's item list, and each item's toString() is later used as a
     * file path; imageWidth is passed straight to the base constructor.
     */
    public ImageGridAdapter(Context context, List<?> paths, int imageWidth) {
        super(context, paths, imageWidth);
        // Images are cached in memory and on disk, scaled exactly to the target size, decoded as
        // 16-bit RGB_565 (half the bytes per pixel of ARGB_8888) and rotated per their EXIF data.
        DisplayImageOptions.Builder cacheOnDisc = new DisplayImageOptions.Builder();
        cacheOnDisc.cacheInMemory(true);
        cacheOnDisc.cacheOnDisk(true);
        cacheOnDisc.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        cacheOnDisc.cacheInMemory(true);
        cacheOnDisc.cacheOnDisk(true);
        cacheOnDisc.bitmapConfig(Bitmap.Config.RGB_565);
        cacheOnDisc.considerExifParams(true);
        this.displayOptions = cacheOnDisc.build();
        // Default until setScaleType replaces it; bind reads the current value, so a change shows
        // only on cells bound afterwards.
        this.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        this.context = context;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * A new cell is inflated only when the grid has no recycled view; a recycled view carries its
     * holder as a tag, so the findViewById lookups run once per cell.
     */
    public View getView(int position, View view, ViewGroup parent) {
        ImageGridViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.app_select_image_list_adapter, null);
            holder = new ImageGridViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) view.getTag();
        }

        // Rebinding on every call is needed because a recycled view still shows the previous
        // position's image and listeners.
        holder.bind(getItem(position).toString(), position);
        return view;
    }

    /**
     * Removes the file at filePath if one exists and logs it; a path with no file is ignored.
     */
    public void deleteImageFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            Log.i("DELETE", "Deleted :" + file);
        }
    }

    /**
     * Caches one cell's child views; built once per inflated layout and reused as the cell moves
     * between positions.
     */
    class ImageGridViewHolder {
        // Enclosing adapter, reached by the click listeners
        final ImageGridAdapter adapter = ImageGridAdapter.this;
        RelativeLayout bottomBar;
        RelativeLayout container;
        ImageView extraButton;
        ImageView photo;
        ImageView removeButton;
        ImageView selectButton;

        private ImageGridViewHolder(View view) {
            this.photo = (ImageView) view.findViewById(R.id.item_photo);
            this.container = (RelativeLayout) view.findViewById(R.id.item_container);
            this.selectButton = (ImageView) view.findViewById(R.id.item_select);
            this.removeButton = (ImageView) view.findViewById(R.id.item_removeImage);
            this.extraButton = (ImageView) view.findViewById(R.id.effectChangeOptionBtn);
            this.bottomBar = (RelativeLayout) view.findViewById(R.id.bottomBar);
        }

        /**
         * Runs on every getView, so layout params and click listeners are rebuilt each time and
         * always carry the position this view now shows.
         */
        public void bind(String path, int position) {
            Uri photoUri = Uri.parse("file://" + path);
            this.photo.setScaleType(ImageGridAdapter.this.scaleType);
            // Each cell is a square half the screen width, e.g. 540 by 540 px when
            // AppState.screenWidth is 1080.
            int size = AppState.screenWidth / 2;
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            Log.v("ifpart", "elsepart");
            ImageGridAdapter.this.imageLoader.displayImage(photoUri.toString(), this.photo, ImageGridAdapter.this.displayOptions);
            // Button size scales against a 1080x1920 reference: on a 720x1280 screen both
            // 720*85/1080 and 1280*85/1920 come out to 56 px after integer division.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ImageGridAdapter.this.context.getResources().getDisplayMetrics().widthPixels * 85 / 1080, ImageGridAdapter.this.context.getResources().getDisplayMetrics().heightPixels * 85 / 1920);
            params.addRule(15);
            // Margins are fixed pixel values, not scaled like the sizes.
            params.leftMargin = 110;
            this.selectButton.setLayoutParams(params);
            // The bar spans the cell width, with height 94/1920 of the screen height, e.g.
            // 1280*94/1920 = 62 px.
            RelativeLayout.LayoutParams params_bb = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageGridAdapter.this.context.getResources().getDisplayMetrics().heightPixels * 94 / 1920);
            params_bb.addRule(12);
            params_bb.bottomMargin = 20;
            this.bottomBar.setLayoutParams(params_bb);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ImageGridAdapter.this.context.getResources().getDisplayMetrics().widthPixels * 85 / 1080, ImageGridAdapter.this.context.getResources().getDisplayMetrics().heightPixels * 85 / 1920);
            params2.addRule(15);
            params2.addRule(11);
            params2.rightMargin = 110;
            this.removeButton.setLayoutParams(params2);
            // Fresh listeners replace those left from the view's previous position.
            this.selectButton.setOnClickListener(new ImagePathClickListener(this, path, position));
            this.removeButton.setOnClickListener(new DeleteImageClickListener(this, position));
        }
    }
}
