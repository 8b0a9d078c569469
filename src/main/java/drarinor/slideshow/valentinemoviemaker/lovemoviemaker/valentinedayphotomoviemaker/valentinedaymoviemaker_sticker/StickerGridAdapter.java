/*
 * Backs the sticker grid with StickerListActivity's stickerNames array: count, item and id all
 * come from it, and each id is simply the position. getView reuses convertView when it is an
 * ImageView, makes each cell a square a third of the screen wide, and decodes the sticker from
 * assets/stickers/<folderName>/<name>. Decoding is repeated on every bind; there is no cache.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** The sticker pictures of one folder, one cell each. */
class StickerGridAdapter extends BaseAdapter {
    final StickerListActivity activity;

    StickerGridAdapter(StickerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.stickerNames.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.stickerNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // A 1080-pixel-wide screen gives 360-pixel cells, three to a row, which matches the grid's
        // three columns.
        int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        cell.setPadding(10, 10, 10, 10);
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = activity.getAssets().open("stickers/" + activity.folderName + "/" + activity.stickerNames[position])) {
            cell.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // Clearing the image keeps a reused cell from still showing the sticker it held
            // before.
            cell.setImageBitmap(null);
        }
        return cell;
    }
}
