/*
 * Media player callback that, once a clip is prepared, writes the clip's duration into a VideoInfo
 * shared with the caller and then stops the player, so the player here serves only to measure
 * length.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.jamsco.webservice.VideoInfo;

import android.media.MediaPlayer;

class DurationPreparedListener implements MediaPlayer.OnPreparedListener
{
	DurationPreparedListener(
	        valentinedaymoviemaker_ImageToVideoMakerActivity.AudioCopyThread copyThread, VideoInfo videoinfo)
    {
        audioCopyThread = copyThread;
        videoInfo = videoinfo;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        // getDuration gives milliseconds, so a three-second clip stores 3000; the caller reads the
        // value from the same VideoInfo object.
        videoInfo.time = mediaplayer.getDuration();
        mediaplayer.stop();
    }

    final VideoInfo videoInfo;
    final valentinedaymoviemaker_ImageToVideoMakerActivity.AudioCopyThread audioCopyThread;
}
