/*
 * Supplies the rows of a popup menu list, built in code rather than inflated from a layout. Row n
 * pairs the icon at iconIds[n] with the label at labels[n], and the adapter reports the row's
 * position as its id.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The rows of a popup menu: an icon and a label each. */
public class PopupMenuAdapter extends BaseAdapter {
    final Context context;
    final String[] labels;
    final int[] iconIds;

    public PopupMenuAdapter(Context context, String[] labels, int[] iconIds) {
        this.context = context;
        this.labels = labels;
        this.iconIds = iconIds;
    }

    @Override
    public int getCount() {
        // The count comes from labels alone, so iconIds needs at least as many entries, or getView
        // throws for the rows past its end.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is ignored, so no row is ever reused.
        // The padding and the 60 by 60 icon size are raw pixels, not dp.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(10, 10, 10, 10);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconIds[position]);
        row.addView(icon, new LinearLayout.LayoutParams(60, 60));
        TextView label = new TextView(context);
        label.setText(labels[position]);
        label.setPadding(15, 0, 0, 0);
        row.addView(label);
        return row;
    }
}
