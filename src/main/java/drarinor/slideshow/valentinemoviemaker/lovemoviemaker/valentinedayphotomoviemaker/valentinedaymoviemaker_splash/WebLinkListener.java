/*
 * Click handler that opens WebActivity. The application context only builds the explicit intent;
 * the start goes through MainActivity, so the new screen joins its task.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.content.Intent;
import android.view.View;

class WebLinkListener implements View.OnClickListener {
    final MainActivity activity;

    WebLinkListener(MainActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), WebActivity.class));
    }


}
