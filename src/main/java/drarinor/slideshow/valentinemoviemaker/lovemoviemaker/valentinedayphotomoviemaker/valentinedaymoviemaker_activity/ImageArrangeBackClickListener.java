/*
 * Click handler that routes a back button tap to the arrange-grid activity's onBackPressed, so the
 * tap takes the same path as the system back key.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

/**
 * Closes the ImageArrangeGridActivity.
 */
class ImageArrangeBackClickListener implements View.OnClickListener {
    final ImageArrangeGridActivity activity;

    ImageArrangeBackClickListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
