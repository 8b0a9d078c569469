package onlinetheme;

/** Hears the names of the frames the server offers. */
public interface FramesLoadListener {
    void onFramesLoaded(String[] frameNames);
}
