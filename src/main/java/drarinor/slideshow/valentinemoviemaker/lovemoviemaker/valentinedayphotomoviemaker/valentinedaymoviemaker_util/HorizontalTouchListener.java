/*
 * Passes every touch on the attached view to the HorizontalListView's gesture detector. The event
 * counts as handled only when the detector consumes it.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import android.view.MotionEvent;
import android.view.View;

class HorizontalTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    HorizontalTouchListener(HorizontalListView view) {
        this.listView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.listView.gestureDetector.onTouchEvent(event);
    }
}
