/*
 * Click handler that asks MainActivity to open the developer's Play Store page through its openUrl
 * method.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.view.View;

class DeveloperLinkListener implements View.OnClickListener {
    final MainActivity activity;

    DeveloperLinkListener(MainActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.openUrl("https://play.google.com/store/apps/developer?id=Sample+Studio");
    }

}
