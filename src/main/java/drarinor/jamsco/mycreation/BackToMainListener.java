/*
 * Handles the home button of the My Creation screen. It starts MainActivity and finishes the tab
 * activity.
 */
package drarinor.jamsco.mycreation;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.MainActivity;

import android.content.Intent;
import android.view.View;

class BackToMainListener implements View.OnClickListener {
    final myCreationtabActivity hostActivity;

    BackToMainListener(myCreationtabActivity hostActivity) {
        this.hostActivity=hostActivity;
    }

    @Override
    public void onClick(View view) {
        this.hostActivity.startActivity(new Intent(this.hostActivity, MainActivity.class));
        this.hostActivity.finish();
    }
}
