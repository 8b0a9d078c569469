/*
 * Handles a tap on a grid cell's select button by clearing the shared image loader's memory and
 * disk caches, then reporting the tapped position and path to the hosting
 * ImageArrangeGridActivity.
 */
package app.videolist;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageArrangeGridActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.view.View;

class ImagePathClickListener implements View.OnClickListener{
  final ImageGridAdapter.ImageGridViewHolder holder;

  final String path;

  final int position;

  ImagePathClickListener(ImageGridAdapter.ImageGridViewHolder holder, String path, int position) {
    this.holder = holder;
    this.path = path;
    this.position = position;
  }

  public void onClick(View v) {
    String str = path;
    PreferenceManager.getBackgroundColor();
    // With both caches cleared, later loads decode from the files again; the cast that follows
    // throws ClassCastException unless the adapter context is an ImageArrangeGridActivity.
    holder.adapter.imageLoader.clearMemoryCache();
    holder.adapter.imageLoader.clearDiskCache();
    ((ImageArrangeGridActivity) holder.adapter.context).onImageSelected(position, str);
  }
}
