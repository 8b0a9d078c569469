package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.view.View;

class ResetPlaybackClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain activity;

    ResetPlaybackClickListener(valentinedaymoviemaker_VideoMakerMain valentinedaymoviemaker_videomakermain) {
        this.activity = valentinedaymoviemaker_videomakermain;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceManager.isMusicEnabled()) {
            this.activity.musicOnView.setVisibility(0);
            this.activity.musicOffView.setVisibility(8);
        } else {
            this.activity.musicOnView.setVisibility(8);
            this.activity.musicOffView.setVisibility(0);
        }
        this.activity.refreshViews();
        this.activity.editorLayout.setVisibility(8);
        this.activity.isEditorOpen = false;
        this.activity.editorButton.setClickable(true);
        try {
            if (this.activity.videoView != null) {
                this.activity.videoView.pause();
            }
            this.activity.playIndex = -1;
            this.activity.updatePlayback(this.activity.playItems, this.activity.playIndex, false);
            this.activity.playOverlay.setVisibility(0);
            this.activity.isPlaying = false;
        } catch (Exception e) {
        }
        this.activity.playButton.setVisibility(0);
        this.activity.playButton.setImageResource(2131165428);
        this.activity.playOverlay.setClickable(true);
        this.activity.preparePlayback();
        this.activity.musicButton.setOnClickListener(new ResetMusicClickListener(this));
        this.activity.stopButton.setOnClickListener(new StopVideoClickListener(this));
    }
}
