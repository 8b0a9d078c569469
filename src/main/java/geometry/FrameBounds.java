package geometry;

/** Another name under which the older video editor uses model.CropRect. */
public class FrameBounds extends model.CropRect {
}
