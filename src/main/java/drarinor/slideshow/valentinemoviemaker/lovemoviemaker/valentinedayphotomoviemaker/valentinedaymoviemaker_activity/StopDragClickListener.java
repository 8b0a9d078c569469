/*
 * Ends drag-and-reorder mode on the arrange grid when any photo is tapped.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a photo ends the dragging. */
class StopDragClickListener implements AdapterView.OnItemClickListener {
    final ImageArrangeGridActivity activity;

    StopDragClickListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside edit mode a tap does nothing.
        if (activity.gridView.isEditMode()) {
            activity.gridView.stopEditMode();
        }
    }
}
