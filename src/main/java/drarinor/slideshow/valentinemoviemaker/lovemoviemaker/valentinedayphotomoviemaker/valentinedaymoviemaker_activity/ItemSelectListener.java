/*
 * Handles a click on a theme item. It finds the view's position in themeLayouts, gives that item's
 * layout its own background and stores the filter index in AppState. It then resets the preview to
 * slide index -1 with the toggle button visible.
 */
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
        // clickCount runs 0, 1, 2 and wraps to 0 on the third click; it counts every click, even
        // one that matches no theme view.
        activity.clickCount++;
        if (activity.clickCount >= 3) {
            activity.clickCount = 0;
        }
        for (int i = 0; i < activity.themeLayouts.size(); i++) {
            if (v == activity.themeLayouts.get(i)) {
                // selectedTheme keeps the list position, while the filter index stored below is
                // one less, so item 2 selects filter 1.
                activity.selectedTheme = i;
                for (int j = 0; j < activity.itemLayouts.size(); j++) {
                    activity.itemLayouts.get(j).setBackgroundResource(
                            j == activity.selectedTheme ? 2131165509
                                    : 2131165383);
                }
                // The first entry means "no theme"
                if (i == 0)
                    AppState.selectedFilterIndex = -1;
                else
                    AppState.selectedFilterIndex = i - 1;

                activity.selectedSlideIndex = -1;
                activity.showSlide(activity.previewImage,activity.selectedSlideIndex ,false);
                activity.toggleButton.setVisibility(View.VISIBLE);
                activity.filterSelected = false;
                break;
            }

        }

    }
}
