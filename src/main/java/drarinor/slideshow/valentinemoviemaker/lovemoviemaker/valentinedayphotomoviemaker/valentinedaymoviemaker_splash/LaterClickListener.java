/*
 * Click handler for the update screen's dismiss button: finishAffinity closes UpdateActivity and
 * the activities below it in its task that share its affinity.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.annotation.SuppressLint;
import android.view.View;

class LaterClickListener implements View.OnClickListener {

    final UpdateActivity activity;

    LaterClickListener(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
