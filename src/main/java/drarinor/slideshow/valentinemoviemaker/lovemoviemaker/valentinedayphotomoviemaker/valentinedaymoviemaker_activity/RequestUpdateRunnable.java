/*
 * Runnable that calls requestUpdate on the stored playback handler, so that call can be posted as
 * a task; it also keeps the activity it was built with.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

class RequestUpdateRunnable implements Runnable
{
	RequestUpdateRunnable(
	        valentinedaymoviemaker_ImageToVideoMakerActivity.PlaybackHandler handler,
            valentinedaymoviemaker_ImageToVideoMakerActivity image_imagetovideoactivity)
    {
        playbackHandler = handler;
        activity = image_imagetovideoactivity;
    }

    @Override
    public void run()
    {
        playbackHandler.requestUpdate();
    }

    final valentinedaymoviemaker_ImageToVideoMakerActivity.PlaybackHandler playbackHandler;
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
}
