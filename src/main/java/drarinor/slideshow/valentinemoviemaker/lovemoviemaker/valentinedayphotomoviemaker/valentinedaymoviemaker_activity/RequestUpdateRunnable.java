package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

class RequestUpdateRunnable implements Runnable
{
	RequestUpdateRunnable(
	        drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.PlaybackHandler handler,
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

    final drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.PlaybackHandler playbackHandler;
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
}
