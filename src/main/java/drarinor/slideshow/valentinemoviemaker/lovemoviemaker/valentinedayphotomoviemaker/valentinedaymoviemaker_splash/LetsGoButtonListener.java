/*
 * Click handler that forwards a tap on its view to LetsGoActivity.onLetsGoClicked, which holds the
 * logic.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.view.View;

class LetsGoButtonListener implements View.OnClickListener {
    final LetsGoActivity activity;

    LetsGoButtonListener(LetsGoActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.onLetsGoClicked();
    }

}
