package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout.valentinedaymoviemaker_MusicSelaction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResetMusicClickListener implements View.OnClickListener {
    final ResetPlaybackClickListener listener;

    ResetMusicClickListener(ResetPlaybackClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.activity.selectedPosition = -1;
        valentinedaymoviemaker_VideoMakerMain main = listener.activity;
        main.updateSelection(main.itemList, main.selectedPosition, false);
        listener.activity.playButton.setVisibility(View.VISIBLE);
        listener.activity.playButton.setImageResource(2131165476);
        listener.activity.isPlaying = false;
        listener.activity.videoSeekBar.setProgress(0);
        listener.activity.elapsedTime = 0;
        listener.activity.currentTimeText.setText("00:00");
        listener.activity.playButton.setImageResource(2131165476);
        if (listener.activity.timer != null) {
            listener.activity.timer.cancel();
        }

        Activity host = listener.activity;
        host.startActivityForResult(new Intent(listener.activity, valentinedaymoviemaker_MusicSelaction.class), 99);
    }
}
