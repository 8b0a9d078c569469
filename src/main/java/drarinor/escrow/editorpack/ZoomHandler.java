package drarinor.escrow.editorpack;

/** Another name under which the older editors reach TouchZoomHelper's pan and zoom. */
public class ZoomHandler extends TouchZoomHelper {
}
