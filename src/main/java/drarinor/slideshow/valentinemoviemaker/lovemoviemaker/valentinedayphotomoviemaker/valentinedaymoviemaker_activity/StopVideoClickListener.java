package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.SharedData;

import android.view.View;

class StopVideoClickListener implements View.OnClickListener {
    final ResetPlaybackClickListener listener;

    StopVideoClickListener(ResetPlaybackClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.activity.selectedPosition = -1;
        SharedData.selectedPosition = -1;
        valentinedaymoviemaker_VideoMakerMain main = listener.activity;
        main.updateSelection(main.itemList, main.selectedPosition, false);
        listener.activity.playButton.setVisibility(View.VISIBLE);
        listener.activity.isPlaying = false;
        if (listener.activity.musicPlayer.isPlaying()) {
            listener.activity.musicPlayer.stop();
        }

        listener.activity.musicPlayer = null;
        listener.activity.musicPath = null;
        listener.activity.musicInfoLayout.setVisibility(View.GONE);
        listener.activity.addMusicLayout.setVisibility(View.VISIBLE);
        PreferenceManager.setMusicEnabled(false);
    }
}
