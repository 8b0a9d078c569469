package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Constants;

import org.askerov.dynamicgrid.DynamicGridView;

/** Keeps the slideshow's photo order in step with the grid while a photo is dragged to a new place. */
class DragReorderListener implements DynamicGridView.OnDragListener {
    final ImageArrangeGridActivity activity;

    DragReorderListener(ImageArrangeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragStarted(int position) {
    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        // Remove then insert moves one photo and shifts the ones between. Dragging from 0 to 2
        // turns [a,b,c,d] into [b,c,a,d]. Both positions must be in range.
        Constants.imagePaths.add(newPosition, Constants.imagePaths.remove(oldPosition));
    }
}
