/*
 * Toggles the tools panel on each click; opening it closes the theme, frame and music panels so
 * only one panel shows at a time.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

/** Shows or hides the older editor's slide duration panel. */
class DurationPanelClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain main;

    DurationPanelClickListener(valentinedaymoviemaker_VideoMakerMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        // The add button's image is set on every click, whether the panel opens or closes.
        main.resetToolIcons();
        main.addButton.setImageResource(2131165391);
        // Closing leaves the other panels as they are; only opening hides them.
        if (main.toolsLayout.getVisibility() == View.VISIBLE) {
            main.toolsLayout.setVisibility(View.GONE);
        } else {
            main.toolsLayout.setVisibility(View.VISIBLE);
            main.themeScroll.setVisibility(View.GONE);
            main.frameScroll.setVisibility(View.GONE);
            main.musicLayout.setVisibility(View.GONE);
            main.musicPromptLayout.setVisibility(View.GONE);
        }
    }
}
