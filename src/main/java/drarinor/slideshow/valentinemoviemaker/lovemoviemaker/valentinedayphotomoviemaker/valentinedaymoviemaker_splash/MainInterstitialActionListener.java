package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.view.View;

class MainInterstitialActionListener implements View.OnClickListener {
    final MainActivity activity;

    MainInterstitialActionListener(MainActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitialAd();
    }

}
