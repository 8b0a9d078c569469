/*
 * Builds one filter thumbnail entry from a decoded bitmap and appends it to the main activity's
 * theme strip. The runnable reads the activity's caption array at the current load counter and
 * then advances that counter. Instances must therefore run one at a time, in load order, for
 * captions and tags to line up. Views are attached only while the activity's loading flag is set.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AddThumbnailRunnable implements Runnable {
    final valentinedaymoviemaker_VideoMakerMain mainActivity;
    final Bitmap bitmap;

    AddThumbnailRunnable(valentinedaymoviemaker_VideoMakerMain mainActivity, Bitmap bitmap) {
        this.mainActivity = mainActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        LinearLayout item = new LinearLayout(this.mainActivity.getApplicationContext());
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
        item.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        // 17 is Gravity.CENTER, so the inflated thumbnail sits centred inside the padded wrapper.
        item.setGravity(17);
        int topBottomPadding = (int) this.mainActivity.getResources().getDimension(R.dimen._16sdp);
        int leftRightPadding = (int) this.mainActivity.getResources().getDimension(R.dimen._13sdp);
        item.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
        View inflatedView = this.mainActivity.getLayoutInflater().inflate(R.layout.list_item, null);
        LinearLayout thumbnailLayout = (LinearLayout) inflatedView.findViewById(R.id.thumbnailLayout);
        ImageView thumbnailImage = (ImageView) inflatedView.findViewById(R.id.image);
        thumbnailImage.setImageBitmap(this.bitmap);
        TextView caption = (TextView) inflatedView.findViewById(R.id.caption);
        // The caption uses the counter before the increment, but the tag stores it after. So the
        // first thumbnail shows filterNames[0] and is tagged 1, which means the shared click
        // listener receives one-based tags.
        caption.setText(this.mainActivity.filterNames[this.mainActivity.loadCounter]);
        this.mainActivity.loadCounter++;
        thumbnailLayout.setTag(this.mainActivity.loadCounter);
        thumbnailLayout.setOnClickListener(this.mainActivity.filterClickListener);
        // When loading has been switched off, the counter still advances, but nothing is added to
        // the lists or the container.
        if (this.mainActivity.isLoadingFilters) {
            this.mainActivity.themeItems.add(thumbnailLayout);
            item.addView(inflatedView);
            this.mainActivity.themeFrames.add((FrameLayout) thumbnailImage.getParent());
            this.mainActivity.themeContainer.addView(item);
            // Since the counter is already one-based here, the thumbnail whose tag equals
            // currentThemeIndex gets the highlight background.
            if (this.mainActivity.loadCounter == this.mainActivity.currentThemeIndex) {
                ((FrameLayout) thumbnailImage.getParent()).setBackgroundResource(R.drawable.btnbg);
            }
        }
    }
}
