package onlinetheme;

/** Hears whether the device could reach the frame server. */
public interface ConnectionCheckListener {
    void onConnectionChecked(boolean connected);
}
