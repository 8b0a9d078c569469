/*
 * Callback for the arrange-done event: it calls notifyDataSetInvalidated on the activity's grid
 * adapter, so the grid rebuilds its views after the images have been reordered.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AdapterCallbacks;

class ScaleNoneTask implements AdapterCallbacks.ArrangeDoneCallback
{
	ScaleNoneTask(ImageArrangeGridActivity imagearrangegridactivity)
    {
        activity = imagearrangegridactivity;
    }

    @Override
    public void onArrangeDone()
    {
        activity.gridAdapter.notifyDataSetInvalidated();
    }

    final ImageArrangeGridActivity activity;
}
