/*
 * Click handler that forwards taps to MainActivity.showAdBeforeMyCreation and keeps no state of
 * its own.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.view.View;

class MyCreationClickListener implements View.OnClickListener {
    final MainActivity activity;

    MyCreationClickListener(MainActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.showAdBeforeMyCreation();
    }

}
