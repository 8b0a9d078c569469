/*
 * Opens the sticker picker from the editor. It first hides the sticker tools, theme, sticker,
 * effects and music panels, clears the filter selection and resets the toolbar icons. It then
 * lists the "stickers" asset folder and launches StickerListActivity with the first entry as its
 * folderName extra. Request code 4 identifies this picker's result when it comes back to the
 * activity.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerListActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import java.io.IOException;

class OpenStickerListClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    OpenStickerListClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        this.activity. stickerTools.setVisibility(View.GONE);
        this.activity. themeScroll.setVisibility(View.GONE);
        this.activity. stickerPanel.setVisibility(View.GONE);
        this.activity. effectsScrollView.setVisibility(View.GONE);
        this.activity. musicPanel.setVisibility(View.GONE);
        this.activity. filterSelected = false;
        this.activity. resetButtonIcons();
        this.activity. stickerButton.setImageResource(R.drawable.ic_stks);
        try {
            // The listing is stored on the activity, and its first name becomes the folder passed
            // on.
            this.activity. assetNames = this.activity.getAssets().list("stickers");
            Intent intent = new Intent(this.activity, StickerListActivity.class);
            intent.putExtra("folderName", this.activity.assetNames[0]);
            this.activity.startActivityForResult(intent, 4);
        } catch (IOException e) {
            // On an IOException the picker is still launched, using whatever assetNames the
            // activity already held.
            Intent intent2 = new Intent(this.activity, StickerListActivity.class);
            intent2.putExtra("folderName", this.activity.assetNames[0]);
            this.activity.startActivityForResult(intent2, 4);
        }
    }
}
