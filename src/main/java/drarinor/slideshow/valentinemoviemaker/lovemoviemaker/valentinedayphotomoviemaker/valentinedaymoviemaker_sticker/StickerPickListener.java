/*
 * A tap decodes the chosen asset into the static StickerListActivity.stickerBitmap, then sets
 * RESULT_OK and finishes. The bitmap travels through that static field, not through the result
 * intent.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

/** Hands the tapped sticker to the video editor. */
class StickerPickListener implements AdapterView.OnItemClickListener {
    final StickerListActivity activity;

    StickerPickListener(StickerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try (InputStream in = activity.getAssets().open("stickers/" + activity.folderName + "/" + activity.stickerNames[position])) {
            // decodeStream returns null for data it cannot decode; null is stored then, and
            // RESULT_OK is still returned.
            StickerListActivity.stickerBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // If the asset cannot be opened, the picker stays open, no result is set, and
            // stickerBitmap keeps its earlier value.
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
