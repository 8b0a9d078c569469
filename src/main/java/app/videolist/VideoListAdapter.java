/*
 * Lists theme choices as thumbnails, loading each icon resource with Glide and bordering the row
 * whose index matches the maker activity's static selectedPosition. The constructor also stores
 * the context in a static ReadyMarker field, so the host context must implement that interface.
 * Every getView inflates a fresh row rather than reusing convertView.
 */
package app.videolist;

import drarinor.jamsco.webservice.ReadyMarker;
import drarinor.jamsco.webservice.ThemeType;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.valentinedaymoviemaker_ImageToVideoMakerActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    /**
     * Set from the most recently built adapter's context; a context that is not a ReadyMarker
     * throws ClassCastException in the constructor.
     */
    public static ReadyMarker readyMarker;
    ArrayList<ThemeType> items;
    private PreferenceManager preferences = PreferenceManager.getInstance();
    Context context;
    String[] labels = null;

    public VideoListAdapter(Context context, ArrayList<ThemeType> _items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = _items;
        this.context = context;
        readyMarker = (ReadyMarker) this.context;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a ThemeType; getItemId returns the same number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi;

        // convertView is ignored, so every call inflates and binds a new row, and the holder tag
        // is never read back from a recycled view.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi = inflater.inflate(R.layout.item_video_list, null);
        VideoViewHolder holder = new VideoViewHolder();
        holder.thumbnail = (ImageView) vi.findViewById(R.id.item_imgVideoIcon);
        holder.titleText = (TextView) vi.findViewById(R.id.item_txtTitle);
        vi.setTag(holder);

        ThemeType sort_list_model = items.get(position);

        // Loads the theme's icon resource into this row's thumbnail through Glide.
        com.bumptech.glide.Glide.with(preferences).load(sort_list_model.getIconRes()).into(((VideoViewHolder) vi.getTag()).thumbnail);

        // The border is chosen on every getView, so the list must be redrawn after
        // selectedPosition changes; with position 2 selected, row 2 gets cv_border_one and every
        // other row gets cv_border_two.
        if (valentinedaymoviemaker_ImageToVideoMakerActivity.selectedPosition == position) {
            holder.thumbnail.setBackgroundResource(R.drawable.cv_border_one);
        } else {
            holder.thumbnail.setBackgroundResource(R.drawable.cv_border_two);
        }
        return vi;
    }

    private class VideoViewHolder {
        TextView titleText;
        ImageView thumbnail;
    }

}
