package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.view.View;

class MainLoadingActionListener implements View.OnClickListener {
    final MainActivity activity;

    MainLoadingActionListener(MainActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingInterstitial();
    }

}
