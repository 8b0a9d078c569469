/*
 * Forwards a tap on a video row to the PhotoAdapter's item click callback, with the row's adapter
 * position looked up from its RecyclerView.
 */
package app.videolist;

import android.view.View;

class VideoItemClickListener implements View.OnClickListener {
    final PhotoAdapter owner;
    final View view;

    VideoItemClickListener(PhotoAdapter owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void onClick(View view) {
        // Reads the position from the stored row view at tap time, not at bind time, so it stays
        // right after items above it are removed or moved.
        this.owner.itemClickListener.onItemClick(this.owner.recyclerView.getChildAdapterPosition(this.view));
    }
}
