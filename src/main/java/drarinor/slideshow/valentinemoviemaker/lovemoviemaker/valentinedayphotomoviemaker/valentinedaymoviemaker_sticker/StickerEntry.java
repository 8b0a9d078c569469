package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker;

/** A sticker placed on the video preview, and its place in the list of stickers. */
public class StickerEntry {
    public StickerTouchSingleFingerView view;
    public int index;

    public StickerEntry(StickerTouchSingleFingerView view, int index) {
        this.view = view;
        this.index = index;
    }
}
