/*
 * Stand-in for askerov's DynamicGrid (org.askerov.dynamicgrid), which no registry serves here:
 * the adapter holds its own copy of the items and reorders it when a cell is dragged.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context context;
    private final int columnCount;
    private final ArrayList<Object> items = new ArrayList<>();

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

    public List<Object> getItems() {
        return items;
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Moves the item at originalPosition to newPosition, shifting the ones between. */
    public void reorderItems(int originalPosition, int newPosition) {
        if (newPosition < getCount()) {
            Object item = items.remove(originalPosition);
            items.add(newPosition, item);
            notifyDataSetChanged();
        }
    }
}
