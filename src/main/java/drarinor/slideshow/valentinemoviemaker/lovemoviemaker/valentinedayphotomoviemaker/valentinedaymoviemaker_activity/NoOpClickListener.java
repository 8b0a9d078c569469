/*
 * Click handler with an empty onClick body: a view given it accepts taps, and the taps cause no
 * action.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener
{
	NoOpClickListener(valentinedaymoviemaker_VideoViewActivity videoviewactivity)
    {
        activity = videoviewactivity;
    }

    @Override
    public void onClick(View view)
    {
    }

    final valentinedaymoviemaker_VideoViewActivity activity;
}
