/*
 * Hands the long-pressed position to the grid's startEditMode; the listener keeps no state of its
 * own.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;
import android.widget.AdapterView;

/** A long press on a photo starts dragging it. */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ImageArrangeGridActivity activity;

    ItemLongClickListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.gridView.startEditMode(position);
        // Returning true consumes the long press, so the item click listener does not also fire
        // for it.
        return true;
    }
}
