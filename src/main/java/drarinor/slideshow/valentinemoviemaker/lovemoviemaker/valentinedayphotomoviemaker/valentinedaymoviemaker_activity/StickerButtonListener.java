/*
 * Opens the sticker picker. It hides the editor's other panels, clears the playing flag and marks
 * the sticker icon pressed. It then lists the `stickers` asset folder and starts
 * `StickerListActivity` with the first entry, using request code 4 so the result comes back to
 * `onActivityResult` under that code.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerListActivity;

import android.content.Intent;
import android.view.View;

import java.io.IOException;

class StickerButtonListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain videoMaker;

    StickerButtonListener(valentinedaymoviemaker_VideoMakerMain videoMaker) {
        this.videoMaker = videoMaker;
    }

    @Override
    public void onClick(View v) {
        this.videoMaker.slideLayout.setVisibility(4);
        this.videoMaker.toolsLayout.setVisibility(8);
        this.videoMaker.frameScroll.setVisibility(8);
        this.videoMaker.musicLayout.setVisibility(8);
        this.videoMaker.themeScroll.setVisibility(8);
        this.videoMaker.musicPromptLayout.setVisibility(8);
        this.videoMaker.isPlaying = false;
        this.videoMaker.resetToolIcons();
        this.videoMaker.stickerButton.setImageResource(R.drawable.sticker_press);
        try {
            // If listing throws `IOException`, `stickerFolders` keeps its previous value; if that
            // is null or empty, reading index 0 below throws.
            this.videoMaker.stickerFolders = this.videoMaker.getAssets().list("stickers");
        } catch (IOException e) {
        }
        Intent intent = new Intent(this.videoMaker, StickerListActivity.class);
        intent.putExtra("folderName", this.videoMaker.stickerFolders[0]);
        this.videoMaker.startActivityForResult(intent, 4);
    }
}
