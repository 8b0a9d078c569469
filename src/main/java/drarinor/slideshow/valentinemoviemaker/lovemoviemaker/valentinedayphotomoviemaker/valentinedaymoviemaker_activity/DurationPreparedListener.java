package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.jamsco.webservice.VideoInfo;

import android.media.MediaPlayer;

class DurationPreparedListener implements MediaPlayer.OnPreparedListener
{
	DurationPreparedListener(
	        drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.AudioCopyThread copyThread, VideoInfo videoinfo)
    {
        audioCopyThread = copyThread;
        videoInfo = videoinfo;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        videoInfo.duration = mediaplayer.getDuration();
        mediaplayer.stop();
    }

    final VideoInfo videoInfo;
    final drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.AudioCopyThread audioCopyThread;
}
