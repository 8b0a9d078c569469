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
        this.activity. stickerOptionsPanel.setVisibility(View.GONE);
        this.activity. transitionPanel.setVisibility(View.GONE);
        this.activity. textPanel.setVisibility(View.GONE);
        this.activity. effectsPanel.setVisibility(View.GONE);
        this.activity. musicPanel.setVisibility(View.GONE);
        this.activity. isOverlayActive = false;
        this.activity. resetButtonIcons();
        this.activity. stickerIcon.setImageResource(R.drawable.ic_stks);
        try {
            this.activity. stickerFolders = this.activity.getAssets().list("stickers");
            Intent intent = new Intent(this.activity, StickerListActivity.class);
            intent.putExtra("folderName", this.activity.stickerFolders[0]);
            this.activity.startActivityForResult(intent, 4);
        } catch (IOException e) {
            Intent intent2 = new Intent(this.activity, StickerListActivity.class);
            intent2.putExtra("folderName", this.activity.stickerFolders[0]);
            this.activity.startActivityForResult(intent2, 4);
        }
    }
}
