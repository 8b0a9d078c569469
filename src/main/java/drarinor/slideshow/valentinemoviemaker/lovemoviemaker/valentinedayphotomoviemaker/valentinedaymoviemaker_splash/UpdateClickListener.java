package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final UpdateActivity activity;

    UpdateClickListener(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    public void onClick(View view) {
        // The market: link needs a store app to handle it.
        activity.openUrl("market://details?id=" + AppConfig.appPackage);
        // Leaves the app after sending the user to the store page.
        activity.finishAffinity();
    }
}
