package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.view.View;

class MainShareActionListener implements View.OnClickListener {
    final MainActivity activity;

    MainShareActionListener(MainActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.shareImage();
    }

}
