package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import android.net.Uri;

import java.util.ArrayList;

/** One album of photos on the device, and how many of them are picked. */
public class Album {
    public String bucketId;
    public int selectedCount;
    // The album's photos; callers use both names for this list.
    public ArrayList<Image> items = new ArrayList<>();
    public ArrayList<Image> images = items;

    /** One photo of an album: its place in the pick order, or -1 while it is not picked. */
    public static class Image {
        public Uri uri;
        public int selectionIndex = -1;
    }
}
