package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

/** The older editor's music button: stops the preview and opens the music picker, as ResetMusicClickListener does. */
class MusicClickListener extends ResetMusicClickListener {
    MusicClickListener(valentinedaymoviemaker_VideoMakerMain main) {
        super(new ResetPlaybackClickListener(main));
    }
}
