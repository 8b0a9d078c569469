package crop.customViews;

import android.graphics.Paint;
import android.graphics.Path;

/** One painted stroke and the paint it was drawn with. */
class PaintedPath {
	Path path;
	Paint paint;

	PaintedPath(Path path, Paint paint) {
		this.path = path;
		this.paint = paint;
	}
}
