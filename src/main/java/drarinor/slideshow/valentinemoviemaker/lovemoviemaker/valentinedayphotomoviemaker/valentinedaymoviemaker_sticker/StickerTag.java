package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker;

/** Tells a sticker view which sticker it shows: its index and type. */
public class StickerTag {
    private final int index;
    private final String type;

    public StickerTag(int index, String type) {
        this.index = index;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }
}
