/*
 * Each run advances main.playbackPosition by 100 on the timer's thread, then posts the seek bar
 * and start-time update to the UI thread. Once the position reaches lengthMs the task cancels
 * itself. That tick still posts its update, so with lengthMs 950 the ticks go 900, then 1000, then
 * cancel, and 1000 is shown.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import java.util.TimerTask;

/** Moves the older editor's preview seek bar and time on by 100 ms a tick, until the slideshow's length. */
class ProgressTimerTask extends TimerTask {
    final PlayButtonListener listener;
    final int lengthMs;

    ProgressTimerTask(PlayButtonListener listener, int lengthMs) {
        this.listener = listener;
        this.lengthMs = lengthMs;
    }

    @Override
    public void run() {
        final valentinedaymoviemaker_VideoMakerMain main = listener.videoMaker;
        main.playbackPosition += 100;
        if (main.playbackPosition >= lengthMs) {
            cancel();
        }
        // The posted runnable reads playbackPosition when it runs, which may be later than this
        // tick.
        main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                main.seekBar.setProgress(main.playbackPosition);
                main.startTimeText.setText(valentinedaymoviemaker_VideoMakerMain.formatTime(main.playbackPosition));
            }
        });
    }
}
