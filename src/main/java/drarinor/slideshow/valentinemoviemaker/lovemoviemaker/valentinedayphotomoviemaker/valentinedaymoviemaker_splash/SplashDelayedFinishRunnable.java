/*
 * Posted by SettingsResponseListener. When run, it opens MainActivity from the splash screen and
 * finishes the splash, so back does not return to it.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.content.Intent;

class SplashDelayedFinishRunnable implements Runnable {
    final SettingsResponseListener owner;

    SplashDelayedFinishRunnable(SettingsResponseListener owner) {
        this.owner = owner;
    }

    public void run() {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

}
