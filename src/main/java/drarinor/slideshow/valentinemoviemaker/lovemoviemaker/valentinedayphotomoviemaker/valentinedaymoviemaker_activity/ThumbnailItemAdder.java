/*
 * Builds one cell of the main activity's frame strip for the thumbnail at `position`. It appends
 * the cell to the strip and records it in the `frameItems` and `frameThumbs` lists, so list
 * indexes match positions only if cells are added in order. It is a `Runnable` because it creates
 * and attaches views, which belongs on the UI thread.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ThumbnailItemAdder implements Runnable {
    final valentinedaymoviemaker_VideoMakerMain.FrameLoadTask task;
    final int position;

    ThumbnailItemAdder(valentinedaymoviemaker_VideoMakerMain.FrameLoadTask frameLoadTask, int i) {
        this.task = frameLoadTask;
        this.position = i;
    }

    @Override
    public void run() {
        LinearLayout cellLayout = new LinearLayout(this.task.main.getApplicationContext());
        // -2 is WRAP_CONTENT for width, -1 is MATCH_PARENT for height, and gravity 17 is
        // `Gravity.CENTER`.
        cellLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        cellLayout.setGravity(17);
        // `getDimension` returns pixels as a float, and the cast truncates the fraction.
        int paddingV = (int) this.task.main.getResources().getDimension(R.dimen.cell_padding_v);
        int paddingH = (int) this.task.main.getResources().getDimension(R.dimen.cell_padding_h);
        cellLayout.setPadding(paddingH, paddingV, paddingH, paddingV);
        View rootView = this.task.main.getLayoutInflater().inflate(R.layout.grid_item_thumbnail, null);
        LinearLayout frameContainer = (LinearLayout) rootView.findViewById(R.id.frameContainer);
        ImageView thumbnailImage = (ImageView) rootView.findViewById(R.id.headerImage);
        TextView titleLabel = (TextView) rootView.findViewById(R.id.headerTitle);
        titleLabel.setText("");
        // The title is hidden by blanking its text and shrinking it to 1×1 px instead of removing
        // it from the layout.
        titleLabel.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
        // The loader fetches the image asynchronously, so the thumbnail may appear after the cell
        // is already shown.
        this.task.main.imageLoader.displayImage(this.task.main.thumbnailItems.get(this.position).path, thumbnailImage, this.task.main.localOptions);
        // The position is stored as a string tag, so the one shared click listener can tell the
        // cells apart.
        frameContainer.setTag("" + this.position);
        frameContainer.setOnClickListener(this.task.main.frameClickListener);
        this.task.main.frameItems.add(frameContainer);
        cellLayout.addView(rootView);
        this.task.main.frameContainer.addView(cellLayout);
        // This cast requires the layout to place `headerImage` directly inside a `FrameLayout`;
        // otherwise a `ClassCastException` is thrown.
        this.task.main.frameThumbs.add((FrameLayout) thumbnailImage.getParent());
        // Only the cell at `currentFrameIndex` gets the selected background; the others keep the
        // layout's default.
        if (this.position == this.task.main.currentFrameIndex) {
            ((FrameLayout) thumbnailImage.getParent()).setBackgroundResource(R.drawable.selected_frame_bg);
        }
    }
}
