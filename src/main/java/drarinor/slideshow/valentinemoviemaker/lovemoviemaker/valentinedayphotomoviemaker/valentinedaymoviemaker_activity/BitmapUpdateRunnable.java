/*
 * Builds one entry of the filter strip around the given bitmap and labels it with the next name
 * from the activity's filterNames. It shares a counter with the activity: thumbnailIndex is read
 * and advanced here, so runs must happen one at a time and in filter order for labels to line up.
 * Each entry's clickable container goes into themeLayouts and gets itemSelectListener, the image's
 * frame goes into itemLayouts, and the whole item is appended to themeContainer.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Adds one filter's thumbnail, made by GPUImage, to the video editor's filter strip. */
class BitmapUpdateRunnable implements Runnable {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final Bitmap bitmap;

    BitmapUpdateRunnable(valentinedaymoviemaker_ImageToVideoMakerActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        LinearLayout item = new LinearLayout(activity.getApplicationContext());
        item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        item.setGravity(17);
        // Padding comes from dimension resources and is truncated to whole pixels.
        int vertical = (int) activity.getResources().getDimension(2131099798);
        int horizontal = (int) activity.getResources().getDimension(2131099799);
        item.setPadding(horizontal, vertical, horizontal, vertical);
        View view = activity.getLayoutInflater().inflate(2131427404, null);
        LinearLayout itemContainer = (LinearLayout) view.findViewById(2131231021);
        ImageView image = (ImageView) view.findViewById(2131230966);
        image.setImageBitmap(bitmap);
        TextView label = (TextView) view.findViewById(2131231206);
        // Post-increment: the first run labels with filterNames[0] and leaves thumbnailIndex at 1.
        label.setText(activity.filterNames[activity.thumbnailIndex++]);
        // The tag is the index after the increment, so it is one-based: the entry labelled from
        // filterNames[0] carries tag 1.
        itemContainer.setTag(activity.thumbnailIndex);
        itemContainer.setOnClickListener(activity.itemSelectListener);
        activity.themeLayouts.add(itemContainer);
        item.addView(view);
        // The cast holds only while the inflated layout puts the ImageView directly inside a
        // FrameLayout; any other parent throws ClassCastException.
        activity.itemLayouts.add((FrameLayout) image.getParent());
        activity.themeContainer.addView(item);
    }
}
