/*
 * Builds one thumbnail cell for the entry at index in the activity's thumbnailInfos. It inflates
 * an item layout inside a padded wrapper, loads the entry's image through the activity's image
 * loader, attaches the preview listener and appends the wrapper to the frame container. Each run
 * also adds one view to originalLayouts and one to itemContainers, in the order the runs execute.
 * Because it changes views, it has to run on the UI thread.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ImageItemAdder implements Runnable {
    final valentinedaymoviemaker_ImageToVideoMakerActivity.FrameLoadTask adapter;
    final int index;

    ImageItemAdder(valentinedaymoviemaker_ImageToVideoMakerActivity.FrameLoadTask adapter, int i) {
        this.adapter = adapter;
        this.index = i;
    }

    @Override
    public void run() {
        LinearLayout subContainer = new LinearLayout(this.adapter.activity.getApplicationContext());
        subContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        subContainer.setGravity(17);
        int px = (int) this.adapter.activity.getResources().getDimension(2131099798);
        int px2 = (int) this.adapter.activity.getResources().getDimension(2131099799);
        // setPadding takes left, top, right and bottom, so px2 pads the sides and px pads the top
        // and bottom.
        subContainer.setPadding(px2, px, px2, px);
        View root = this.adapter.activity.getLayoutInflater().inflate(2131427404, null);
        LinearLayout thumbnailContainer = (LinearLayout) root.findViewById(2131231021);
        ImageView thumbnail = (ImageView) root.findViewById(2131230966);
        TextView selectionIndex = (TextView) root.findViewById(2131231206);
        selectionIndex.setText("");
        selectionIndex.setLayoutParams(new LinearLayout.LayoutParams(1, 1));

        valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity = this.adapter.activity;
        imageToVideoMakerActivity.imageLoader.displayImage(imageToVideoMakerActivity.thumbnailInfos.get(this.index).path, thumbnail, this.adapter.activity.displayOptions);
        // The index travels as a string tag, so index 3 becomes "3"; it is the only per-cell value
        // set on the view that receives the shared listener.
        thumbnailContainer.setTag(this.index + "");
        thumbnailContainer.setOnClickListener(this.adapter.activity.itemPreviewListener);
        this.adapter.activity.originalLayouts.add(thumbnailContainer);
        subContainer.addView(root);
        this.adapter.activity.frameContainer.addView(subContainer);
        // The cast needs the thumbnail's parent in the inflated layout to be a FrameLayout;
        // otherwise this throws ClassCastException.
        this.adapter.activity.itemContainers.add((FrameLayout) thumbnail.getParent());
        int position = this.index;
        int themeIndex = AppState.selectedFilterIndex;
    }
}
