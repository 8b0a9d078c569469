/*
 * Handles a click that clears playback and filter state before calling showAdBeforeMusicPicker on
 * the activity. A pending playback request is cancelled, and any filter selection is reset to the
 * unselected preview. The mp player is then stopped, released and cleared, and the play/pause icon
 * is reset. The activity hand-off comes last, so it runs only after playback state has been
 * cleared.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.annotation.SuppressLint;
import android.view.View;

class AddMusicClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity parentActivity;

    AddMusicClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity imageToVideoMakerActivity) {
        this.parentActivity = imageToVideoMakerActivity;
    }

    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        this.parentActivity.isPlaybackRequested = false;
        if (this.parentActivity.filterSelected) {
            // An index of -1 means no slide is selected, and showSlide is called with it so the
            // preview reverts.
            this.parentActivity.selectedSlideIndex = -1;
            this.parentActivity.showSlide(this.parentActivity.previewImage, this.parentActivity.selectedSlideIndex, false);
            this.parentActivity.toggleButton.setVisibility(View.VISIBLE);
            this.parentActivity.toggleButton.setImageResource(2131165476);
            this.parentActivity.toggleButton2.setImageResource(2131165476);
            this.parentActivity.filterSelected = false;
        }
        // The player is released and the field nulled, so later null checks find no stale player;
        // stop is skipped when it is not playing.
        if (this.parentActivity.mp != null) {
            if (this.parentActivity.mp.isPlaying()) {
                this.parentActivity.mp.stop();
            }
            this.parentActivity.playPauseButton.setImageResource(2131165476);
            this.parentActivity.mp.release();
            this.parentActivity.mp = null;
        }
        this.parentActivity.showAdBeforeMusicPicker();
    }
}
