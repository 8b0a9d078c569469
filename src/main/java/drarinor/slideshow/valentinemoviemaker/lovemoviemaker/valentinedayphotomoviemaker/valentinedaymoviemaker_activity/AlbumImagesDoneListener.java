/*
 * Click handler for the album screen's done button: it gives the activity's saved URI list and
 * index map back to the gallery fragment through restoreSelection, then finishes the activity.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class AlbumImagesDoneListener implements android.view.View.OnClickListener
{
	AlbumImagesDoneListener(valentinedaymoviemaker_AlbumImagesActivity albumimagesactivity)
    {
        activity = albumimagesactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Both collections are the snapshot the activity takes in onCreate, so the fragment gets
        // back the selection it started with.
        activity.galleryFragment.restoreSelection(activity.selectedUris, activity.selectionIndexMap);
        activity.finish();
    }

    final valentinedaymoviemaker_AlbumImagesActivity activity;
}
