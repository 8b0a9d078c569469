/*
 * Runnable held by VideoAdapter as launchRunnable. When run, it removes any pending post of itself
 * from the adapter's handler, then starts MainActivity with CLEAR_TOP and NEW_TASK.
 */
package app.videolist;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.MainActivity;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {

    final VideoAdapter adapter;


    LaunchMainRunnable(VideoAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.handler.removeCallbacks(adapter.launchRunnable);
        Intent i = new Intent(adapter.context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets startActivity work even when the stored context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(i);

    }

}
