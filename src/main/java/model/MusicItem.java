/*
 * Holds one song's display fields and its list state; length and size are kept as ready-made
 * strings, and getTitle and getLength simply return name and length.
 */
package model;

/** One song of the music picker's lists. */
public class MusicItem {
    public String name;
    public String path;
    public String length;
    public String size;
    public int index;
    public boolean selected;
    public long albumId;

    public MusicItem(String name, String path, String length, String size, int index, boolean selected, long albumId) {
        this.name = name;
        this.path = path;
        this.length = length;
        this.size = size;
        this.index = index;
        this.selected = selected;
        this.albumId = albumId;
    }

    public String getTitle() {
        return name;
    }

    public String getLength() {
        return length;
    }
}
