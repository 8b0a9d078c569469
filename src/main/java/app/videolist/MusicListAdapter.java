/*
 * Feeds a list of music tracks to a list widget, showing each track's title and length with a
 * thumbnail sized from screen metrics. The constructor copies the given items into the adapter's
 * own list, so later changes to the caller's list do not show up here. Each row's layout gets a
 * MusicItemClickListener, which reads path and name from that same list by position.
 */
package app.videolist;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import model.MusicItem;

public final class MusicListAdapter extends BaseAdapter {

    boolean isPlaying = false;
    Context context;
    /**
     * Adapter-owned copy of the caller's list; MusicItemClickListener indexes into it directly.
     */
    ArrayList<MusicItem> items;
    LayoutInflater inflater;
    MediaPlayer player = null;
    Typeface typeface;
    int selectedIndex = 0;

    public MusicListAdapter(Context context, ArrayList<MusicItem> _items) {
        this.context = context;
        this.items = new ArrayList<MusicItem>();
        this.items.addAll(_items);
        this.inflater = LayoutInflater.from(this.context);
        // createFromAsset throws if rob.ttf is missing from assets, so construction fails without
        // it.
        typeface = Typeface.createFromAsset(context.getAssets(), "rob.ttf");

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MusicItem getItem(int position) {
        items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MusicViewHolder holder;

        // The four child views are looked up only when a row is first inflated; recycled rows
        // reuse the holder stored in the tag.
        if (convertView == null) {
            holder = new MusicViewHolder();

            convertView = inflater.inflate(R.layout.item_music, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_txtMusicName);
            holder.lengthText = (TextView) convertView.findViewById(R.id.item_txtDuration);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_ll);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_imgMusic);
            convertView.setTag(holder);
        } else
            holder = (MusicViewHolder) convertView.getTag();

        LinearLayout.LayoutParams params;

        // Thumbnail scales against a 1080x1920 reference, e.g. on 720x1280 both 720*123/1080 and
        // 1280*123/1920 give 82 px.
        params = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 123 / 1080, context.getResources().getDisplayMetrics().heightPixels * 123 / 1920);

        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = 20;
        holder.thumbnail.setLayoutParams(params);


        holder.titleText.setText(items.get(position).getTitle());
        holder.lengthText.setText("Length : " + items.get(position).getLength());
        // A new listener on each call keeps a recycled row tied to the position it now shows.
        holder.itemLayout.setOnClickListener(new MusicItemClickListener(this, position));

        return convertView;
    }

    /**
     * Holds one row's views so the lookups happen only once per inflated row.
     */
    public class MusicViewHolder {
        TextView titleText;
        TextView lengthText;
        ImageView thumbnail;
        LinearLayout itemLayout;
    }

}
