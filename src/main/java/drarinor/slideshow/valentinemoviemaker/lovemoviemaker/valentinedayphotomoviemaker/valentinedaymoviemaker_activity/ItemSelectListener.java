package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.annotation.SuppressLint;
import android.view.View;

class ItemSelectListener implements View.OnClickListener {


    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ItemSelectListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        activity.clickCount++;
        if (activity.clickCount >= 3) {
            activity.clickCount = 0;
        }
        for (int i = 0; i < activity.themeViews.size(); i++) {
            if (v == activity.themeViews.get(i)) {
                activity.selectedTheme = i;
                for (int j = 0; j < activity.themeBorders.size(); j++) {
                    activity.themeBorders.get(j).setBackgroundResource(
                            j == activity.selectedTheme ? 2131165509
                                    : 2131165383);
                }
                // The first entry means "no theme"
                if (i == 0)
                    AppState.themeIndex = -1;
                else
                    AppState.themeIndex = i - 1;

                activity.slideIndex = -1;
                activity.showSlide(activity.previewImage,activity.slideIndex ,false);
                activity.playButton.setVisibility(View.VISIBLE);
                activity.isPlaying = false;
                break;
            }

        }

    }
}
