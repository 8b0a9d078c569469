package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ImageItemAdder implements Runnable {
    final drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.FrameLoadTask adapter;
    final int index;

    ImageItemAdder(drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.FrameLoadTask adapter, int i) {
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
        subContainer.setPadding(px2, px, px2, px);
        View root = this.adapter.activity.getLayoutInflater().inflate(2131427404, null);
        LinearLayout thumbnailContainer = (LinearLayout) root.findViewById(2131231021);
        ImageView thumbnail = (ImageView) root.findViewById(2131230966);
        TextView selectionIndex = (TextView) root.findViewById(2131231206);
        selectionIndex.setText("");
        selectionIndex.setLayoutParams(new LinearLayout.LayoutParams(1, 1));

        valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity = this.adapter.activity;
        imageToVideoMakerActivity.thumbnailLoader.load(imageToVideoMakerActivity.slides.get(this.index).path, thumbnail, this.adapter.activity.placeholder);
        thumbnailContainer.setTag(this.index + "");
        thumbnailContainer.setOnClickListener(this.adapter.activity.itemClickListener);
        this.adapter.activity.itemViews.add(thumbnailContainer);
        subContainer.addView(root);
        this.adapter.activity.slideContainer.addView(subContainer);
        this.adapter.activity.frameViews.add((FrameLayout) thumbnail.getParent());
        int position = this.index;
        int themeIndex = this.adapter.activity.themeIndex;
    }
}
