/*
 * Lets the user trace a closed free-hand outline over the shared working bitmap and returns the
 * pixels inside it. onSizeChanged takes that bitmap as source and copies it into an off-screen
 * buffer, which must exist before any touch, undo or redo. A gesture runs startPath on down and
 * extendPath on each move, drawing a round preview into the buffer. On up, finishPath closes the
 * outline and stores a copy. onDraw shows the buffer, the outline in progress and a cursor ring.
 * undo and redo move outlines between two lists, and getCropedBitmap masks the source with the
 * current outline.
 */
package crop.customViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import common.AppState;

@TargetApi(11)
public class CropView extends View {

	private Canvas bufferCanvas;
	Bitmap croppedBitmap, sourceBitmap;
	private Bitmap bufferBitmap;

	/**
	 * Read from the source bitmap on each ACTION_DOWN and 0 until then. Before any touch, the
	 * preview bounds check always fails and a crop clamps against zero; for example, empty bounds
	 * give width 0, so createBitmap throws and null is returned.
	 */
	int bitmapWidth, bitmapHeight;
	private Path currentPath, cursorPath;
	Context context;
	private Paint bitmapPaint, borderPaint, pathPaint;
	private float lastX, lastY;
	float startX, startY;
	/**
	 * cropSize is the preview's side in pixels, 150 when AppState.screenWidth exceeds 1000 and 100
	 * otherwise; halfSize is half of it.
	 */
	private int halfSize, cropSize;
	public int screenWidth = AppState.screenWidth;

	/**
	 * Finished outlines, newest last. redoStrokes holds undone outlines, also newest last, and
	 * only undo and redo move paths between the two lists.
	 */
	private ArrayList<Path> strokes = new ArrayList<Path>();
	private ArrayList<Path> redoStrokes = new ArrayList<Path>();
	public int screenHeight = AppState.screenHeight;

	/**
	 * Adds a quadratic segment only once the finger has moved at least 4 px on either axis. The
	 * previous point is the control point and the midpoint is the end, which smooths jitter. For
	 * example, from (100,100) to (110,102), dX is 10, so the segment ends at (105,101). Smaller
	 * moves are skipped without updating the last point, so the next move is still measured from
	 * it.
	 */
	private void extendPath(float x, float y) {

		float dX = Math.abs(x - lastX);
		float dY = Math.abs(y - lastY);

		if (dX >= 4 || dY >= 4) {

			int midX = (int) ((lastX + x) / 2);
			int midY = (int) ((lastY + y) / 2);
			// A midpoint below 5 on either axis is replaced by the last point plus 5; for example,
			// last x 2 and new x 6 give midX 4, which becomes 7.
			if (midX < 5)
				midX = (int) (lastX + 5);
			if (midY < 5)
				midY = (int) (lastY + 5);

			currentPath.quadTo(lastX, lastY, midX, midY);
			lastX = x;
			lastY = y;
			cursorPath.reset();
			// The cursor ring, radius 30, follows the last accepted point rather than every raw
			// touch.
			cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
		}

	}

	/**
	 * Resets the outline, so only one lasso exists at a time, and records its start for finishPath
	 * to close back to.
	 */
	private void startPath(float x, float y) {
		currentPath.reset();
		currentPath.moveTo(x, y);
		lastX = x;
		lastY = y;
		startX = lastX;
		startY = lastY;
	}

	private void finishPath() {
		currentPath.lineTo(lastX, lastY);
		// close the outline back to where the touch started
		currentPath.lineTo(startX, startY);

		// A copy is stored because currentPath stays in use for drawing and cropping.
		strokes.add(new Path(currentPath));
		cursorPath.reset();

		// The caller has just restored the buffer to the plain source, so the outline replaces the
		// last preview.
		bufferCanvas.drawPath(currentPath, pathPaint);
	}

	/**
	 * Restores the newest undone outline, repaints the buffer from the source, and makes that
	 * outline current again, so the next crop uses it.
	 */
	public void redo() {

		if (redoStrokes.size() > 0) {
			strokes.add(new Path(redoStrokes.get(redoStrokes.size() - 1)));

			redoStrokes.remove(redoStrokes.size() - 1);

			bufferCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
			currentPath = new Path(strokes.get(strokes.size() - 1));

			bufferCanvas.drawPath(currentPath, pathPaint);
			invalidate();

		}
	}

	public void undo() {
		if (strokes.size() > 0) {
			redoStrokes.add(new Path(strokes.get(strokes.size() - 1)));
			strokes.remove(strokes.size() - 1);

			bufferCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
			// With no outlines left the current path is empty, and a later crop finds zero-sized
			// bounds and returns null.
			currentPath = strokes.isEmpty() ? new Path() : new Path(strokes.get(strokes.size() - 1));

			bufferCanvas.drawPath(currentPath, pathPaint);

			invalidate();
		}
	}

	public CropView(Context c) {

		super(c);

		this.context = c;
		currentPath = new Path();

		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		borderPaint = new Paint();
		cursorPath = new Path();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.BLUE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeJoin(Paint.Join.MITER);
		borderPaint.setStrokeWidth(4.0f);

		pathPaint = new Paint();
		pathPaint.setAntiAlias(true);
		pathPaint.setDither(true);

		pathPaint.setColor(Color.WHITE);
		pathPaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
		pathPaint.setStrokeWidth(6);

		cropSize = AppState.screenWidth > 1000 ? 150 : 100;
		halfSize = (cropSize / 2);
	}

	/**
	 * Fills the current outline with an antialiased default Paint in a fresh bitmap the buffer's
	 * size. It then draws the source with SRC_IN, so only pixels inside the outline survive, and
	 * cuts out the outline's bounding box. The outline is reset afterwards whether or not a bitmap
	 * results.
	 */
	public Bitmap getCropedBitmap() {

		RectF re = new RectF();
		currentPath.computeBounds(re, true);
		float x = re.left;
		float y = re.top;
		float width = re.right - x;
		float height = re.bottom - y;

		croppedBitmap = Bitmap.createBitmap(bufferBitmap.getWidth(), bufferBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvass = new Canvas(croppedBitmap);
		Paint pPaint = new Paint();

		pPaint.setAntiAlias(true);

		canvass.drawPath(currentPath, pPaint);
		pPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvass.drawBitmap(sourceBitmap, 0, 0, pPaint);

		x = x >= 2 ? x : 0;
		y = y >= 2 ? y : 0;
		// The box is trimmed to the bitmap size captured at touch-down. For example, bounds from
		// 10 to 130 on a 120-wide bitmap: 10 + 120 is not below 120, so width becomes 110.
		width = (x + width < bitmapWidth ? width : bitmapWidth - x);
		height = (y + height < bitmapHeight ? height : bitmapHeight - y);

		try {
			croppedBitmap = Bitmap.createBitmap(croppedBitmap, (int) x, (int) y, (int) width, (int) height);
		} catch (Exception e) {
			currentPath.reset();
			// no outline to cut out: nothing is cropped
			return null;
		}

		currentPath.reset();
		return croppedBitmap;
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// The buffer holds the source plus either the preview or the finished outline; the live
		// outline and the ring are drawn over it each frame.
		canvas.drawBitmap(bufferBitmap, 0.0f, 0.0f, bitmapPaint);

		canvas.drawPath(currentPath, pathPaint);
		canvas.drawPath(cursorPath, borderPaint);

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);
		// Every other drawing method relies on the source and buffer created here.
		sourceBitmap = AppState.workingBitmap;
		bufferBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		bufferCanvas = new Canvas(bufferBitmap);
		bufferCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);

	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		float x = e.getX();
		float y = e.getY();
		int size = cropSize / 2;
		// Every event returns true so the view keeps receiving the gesture; only down, move and up
		// cause a redraw.
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startPath(x, y);
			bitmapHeight = sourceBitmap.getHeight();
			bitmapWidth = sourceBitmap.getWidth();
			break;
		case MotionEvent.ACTION_MOVE:
			// show a round magnified preview of the area under the finger
			if (x > halfSize && y > halfSize && x < bitmapWidth - halfSize && y < bitmapHeight - halfSize) {
				// The source square is centred on the finger (x - size, y - size), and the bounds
				// check keeps it inside the bitmap. It is drawn with its corner at (x - cropSize,
				// y - cropSize), up and left of the finger. Restoring the buffer first leaves only
				// one preview visible.
				int squareSize = cropSize;
				float topX = x - squareSize, topY = y - squareSize;

				bufferCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, bitmapPaint);
				bufferCanvas.drawBitmap(
						circleCrop(Bitmap.createBitmap(sourceBitmap, (int) x - size, (int) y - size, squareSize, squareSize)),
						topX, topY, null);

				// The short mark sits at the preview's centre, which shows the source point under
				// the finger.
				bufferCanvas.drawLine(topX + size - 2, topY + size - 2, topX + size, topY + size, borderPaint);
			}
			extendPath(x, y);
			break;
		case MotionEvent.ACTION_UP:
			// Wipes the preview from the buffer before the outline is painted.
			bufferCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, bitmapPaint);
			finishPath();
			break;
		default:
			return true;
		}
		invalidate();
		return true;
	}

	/**
	 * Output side is the smaller input dimension. A circle of radius half the input width is
	 * filled, and SRC_IN keeps input pixels only inside it, so the corners stay transparent. A
	 * 100x100 input gives a 100x100 disk of radius 50.
	 */
	public static Bitmap circleCrop(Bitmap bitmap) {

		boolean tall = bitmap.getWidth() > bitmap.getHeight();

		int w = tall ? bitmap.getHeight() : bitmap.getWidth();
		int h = tall ? bitmap.getHeight() : bitmap.getWidth();

		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		float r = bitmap.getWidth() / 2.0f;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);

		canvas.drawCircle(r, r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
}
