/*
 * Row click handler that asks the RecyclerView for the row's current adapter position at click
 * time and passes it to the adapter's item listener.
 */
package app.videolist;

import android.view.View;

class ItemViewClickListener implements View.OnClickListener {


    final VideoAdapter adapter;
    final View itemView;


    ItemViewClickListener(VideoAdapter adapter, View itemView) {

        this.adapter = adapter;

        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(adapter.recyclerView.getChildAdapterPosition(itemView));
    }

}
