/*
 * Opens this app's own store page through a market URI built from its package name, handed to
 * MainActivity.openUrl.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.view.View;

class RateAppListener implements View.OnClickListener {
    final MainActivity activity;

    RateAppListener(MainActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.openUrl("market://details?id=" + activity.getPackageName());
    }

}
