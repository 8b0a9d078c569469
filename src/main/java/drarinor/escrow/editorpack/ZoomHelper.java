package drarinor.escrow.editorpack;

/** Another name under which the older editors reach TouchZoomHelper's pan and zoom. */
public class ZoomHelper extends TouchZoomHelper {
}
