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
        this.videoMaker.controlsPanel.setVisibility(4);
        this.videoMaker.toolsPanel.setVisibility(8);
        this.videoMaker.mainPanel.setVisibility(8);
        this.videoMaker.musicPanel.setVisibility(8);
        this.videoMaker.themePanel.setVisibility(8);
        this.videoMaker.volumePanel.setVisibility(8);
        this.videoMaker.isPlaying = false;
        this.videoMaker.refreshControls();
        this.videoMaker.stickerIcon.setImageResource(R.drawable.sticker_press);
        try {
            this.videoMaker.stickerFolders = this.videoMaker.getAssets().list("stickers");
        } catch (IOException e) {
        }
        Intent intent = new Intent(this.videoMaker, StickerListActivity.class);
        intent.putExtra("folderName", this.videoMaker.stickerFolders[0]);
        this.videoMaker.startActivityForResult(intent, 4);
    }
}
