/*
 * Finds which filter cell was clicked, highlights its frame, stores the filter choice in AppState
 * and redraws the preview in the first slide view.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.view.View;

/** Picks a filter on the older editor's filter strip: the first cell, "Default", means none. */
class FilterClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain main;

    FilterClickListener(valentinedaymoviemaker_VideoMakerMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < main.themeItems.size(); i++) {
            if (v == main.themeItems.get(i)) {
                // themeFrames must line up with themeItems by index, since frame j is highlighted
                // exactly when j equals the clicked item's index.
                for (int j = 0; j < main.themeFrames.size(); j++) {
                    main.themeFrames.get(j).setBackgroundResource(j == i ? 2131165509 : 2131165383);
                }
                // Cell 0 stores -1 and cell 3 stores 2: the filter index counts from the cell
                // after Default.
                AppState.filterIndex = i - 1;
                // lastSlideIndex is reset before showSlide reads it, so the call gets -1 rather
                // than the last slide shown.
                main.lastSlideIndex = -1;
                main.showSlide(main.firstSlideView, main.lastSlideIndex, false);
                break;
            }
        }
    }
}
