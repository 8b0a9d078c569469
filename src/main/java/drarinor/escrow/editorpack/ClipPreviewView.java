package drarinor.escrow.editorpack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/** Outlines the part of the photo that the zoomed view shows, until it is told to hide the outline. */
public class ClipPreviewView extends View {
	private final Rect visibleRect = new Rect();
	private final Paint paint = new Paint();
	private boolean hideRect = true;

	public ClipPreviewView(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
	}

	public void setup(int left, int top, int width, int height) {
		visibleRect.set(left, top, left + width, top + height);
		hideRect = false;
		invalidate();
	}

	public void sethideRect(boolean hide) {
		hideRect = hide;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!hideRect) {
			canvas.drawRect(visibleRect, paint);
		}
	}
}
