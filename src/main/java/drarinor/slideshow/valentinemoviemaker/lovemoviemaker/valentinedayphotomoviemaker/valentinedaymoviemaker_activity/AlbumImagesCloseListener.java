/*
 * Click handler that leaves the album images screen by finishing the activity it was built with,
 * without handing any selection back to the gallery fragment.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class AlbumImagesCloseListener implements android.view.View.OnClickListener
{
	AlbumImagesCloseListener(valentinedaymoviemaker_AlbumImagesActivity albumimagesactivity)
    {
        activity = albumimagesactivity;
    }

	@Override
	public void onClick(View view)
    {
        activity.finish();
    }

    final valentinedaymoviemaker_AlbumImagesActivity activity;
}
