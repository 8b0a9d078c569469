/*
 * Lists AppState.fontCount() rows labelled Font 1, Font 2 and so on, each set in the typeface that
 * AppState.loadTypeface gives for that index. Both the item and its id are simply the position.
 */
package texttools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import common.AppState;

/** The fonts the text tool offers, each row written in its own font. */
public class FontListAdapter extends BaseAdapter {
    final Context context;

    public FontListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return AppState.fontCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is a TextView and otherwise builds a new one;
        // position 0 shows "Font 1".
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText("Font " + (position + 1));
        row.setTextSize(20);
        row.setPadding(20, 15, 20, 15);
        row.setTypeface(AppState.loadTypeface(context, position));
        return row;
    }
}
