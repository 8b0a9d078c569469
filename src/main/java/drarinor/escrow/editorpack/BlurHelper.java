/*
 * Cuts a region out of the shared photo with a margin around it, blurs that larger piece, and then
 * trims it back to the region. The margin gives the blur real neighbouring pixels at the region's
 * edges, so the result has no faded border.
 */
package drarinor.escrow.editorpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import common.AppState;
import drarinor.jamsco.webservice.StackBlur;

/** Blurs small parts of the photo being edited, for the blur brush. */
public class BlurHelper {
	final Context context;

	public BlurHelper(Context context) {
		this.context = context;
	}

	/** A blurred copy of this part of AppState.workingBitmap; the blur reaches radius pixels around it. */
	public Bitmap blurRegion(RectF region, int radius) {
		Bitmap source = AppState.workingBitmap;
		// The region is widened by radius on each side, with the left and top edges truncated and
		// the right and bottom edges rounded up. For example, a region from 10.5 to 50.2 with
		// radius 8 becomes 2 to 59.
		Rect area = new Rect((int) region.left - radius, (int) region.top - radius,
				(int) Math.ceil(region.right) + radius, (int) Math.ceil(region.bottom) + radius);
		if (!area.intersect(0, 0, source.getWidth(), source.getHeight())) {
			// If the widened area lies wholly outside the photo, the result is a blank transparent
			// bitmap of the region's size, at least 1 by 1.
			return Bitmap.createBitmap(Math.max(1, (int) region.width()), Math.max(1, (int) region.height()), Bitmap.Config.ARGB_8888);
		}
		Bitmap blurred = StackBlur.stackBlur(Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height()), radius, false);
		// The offset of the region inside the blurred piece is clamped to stay inside it. For
		// example, a region at x 3 with radius 8 is clipped to area.left 0, giving an offset of 3.
		int left = Math.max(0, Math.min((int) region.left - area.left, blurred.getWidth() - 1));
		int top = Math.max(0, Math.min((int) region.top - area.top, blurred.getHeight() - 1));
		return Bitmap.createBitmap(blurred, left, top,
				Math.max(1, Math.min((int) Math.ceil(region.width()), blurred.getWidth() - left)),
				Math.max(1, Math.min((int) Math.ceil(region.height()), blurred.getHeight() - top)));
	}
}
