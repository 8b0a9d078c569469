package model;

/** The song chosen for the video. */
public class MusicSelection {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
