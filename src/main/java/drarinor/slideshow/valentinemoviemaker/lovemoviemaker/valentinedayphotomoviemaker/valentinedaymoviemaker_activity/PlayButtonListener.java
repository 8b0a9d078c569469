/*
 * Toggles the editor's slideshow preview. When a preview is playing, it pauses the music, cancels
 * the progress timer and redraws the current slide. Otherwise it computes the total length from
 * the per-slide duration and the selected image count, sizes the seek bar, starts a 100 ms
 * progress timer and the music, and shows the next slide. Both paths key on the main activity's
 * shared `isPlaying` flag.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.util.Log;
import android.view.View;

import java.util.Timer;

class PlayButtonListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain videoMaker;

    PlayButtonListener(valentinedaymoviemaker_VideoMakerMain videoMaker) {
        this.videoMaker = videoMaker;
    }

    @Override
    public void onClick(View v) {
        // This block swaps the icon and stops the timer but does not return, so control still
        // reaches the `isPlaying` check.
        if (videoMaker.audioPlayer != null && videoMaker.audioPlayer.isPlaying()) {
            videoMaker.playButton.setImageResource(R.drawable.controller_play);
            if (videoMaker.playbackTimer != null) {
                videoMaker.playbackTimer.cancel();
            }
            Log.e("", " ==1==");
        }
        if (videoMaker.isPlaying) {
            videoMaker.isPlaying = false;
            if (videoMaker.audioPlayer != null && videoMaker.audioPlayer.isPlaying()) {
                videoMaker.audioPlayer.pause();
            }
            if (videoMaker.playbackTimer != null) {
                videoMaker.playbackTimer.cancel();
            }
            if (videoMaker.slideBitmaps.size() > 0) {
                if (videoMaker.playbackTimer != null) {
                    videoMaker.playbackTimer.cancel();
                }
                videoMaker.playButton.setImageResource(R.drawable.controller_play);
                videoMaker.showSlide(videoMaker.firstSlideView, videoMaker.lastSlideIndex, false);
            }
            Log.e("", " == 2==");
            return;
        }
        int videoLengthInMs;
        if (videoMaker.slideBitmaps.size() > 0) {
            // For example, a duration text of "2.5" with 4 selected images gives 2.5 × 4 × 1000 =
            // 10000 ms; text that is not a number makes `parseFloat` throw
            // `NumberFormatException`.
            videoLengthInMs = Math.round((Float.parseFloat(videoMaker.slideDurationText) * ((float) AppState.selectedImages.size())) * 1000.0f);
            // For 10000 ms this is 10000 / 100 = 100; if the total is under 100 ms, the divisor is
            // 0 and this throws `ArithmeticException`.
            int updateStep = videoLengthInMs / (videoLengthInMs / 100);
            videoMaker.currentProgress = updateStep;
            videoMaker.seekBar.setMax(videoLengthInMs);
            if (videoMaker.isPlaying) {
                videoMaker.playbackPosition = 0;
                videoMaker.seekBar.setProgress(0);
            }
            videoMaker.isPlaying = true;
            videoMaker.playbackTimer = new Timer();
            // `java.util.Timer` runs the task on its own background thread, first after 100 ms and
            // then every 100 ms, and the task receives the total length in ms.
            videoMaker.playbackTimer.scheduleAtFixedRate(new ProgressTimerTask(this, videoLengthInMs), 100, 100);
            videoMaker.isPlaying = true;
            videoMaker.playButton.setImageResource(R.drawable.controller_stop);
            if (videoMaker.audioPlayer != null) {
                videoMaker.audioPlayer.start();
            }
            // Shows the slide after `lastSlideIndex`, so a rewound index of -1 starts at slide 0.
            videoMaker.showSlide(videoMaker.firstSlideView, videoMaker.lastSlideIndex + 1, false);
            if (videoMaker.audioPlayer != null && videoMaker.audioPlayer.isPlaying() && videoMaker.audioPlayer != null) {
                videoMaker.audioPlayer.start();
            }
        }
    }
}
