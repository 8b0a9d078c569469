/*
 * Records finger strokes as painted paths over the image beneath it, in brush or eraser mode. It
 * also keeps a second path that gathers every stroke's outline for cropping. Touches run
 * startPath, then extendPath on each move, then finishPath, which stores the stroke with its own
 * Paint. onDraw replays the stored strokes and the one in progress, and undo and redo move whole
 * strokes between two lists. applyCropBounds rebuilds the crop outline from the remaining strokes
 * and writes its bounds into PaintAndCropActivity.cropRect.
 */
package crop.customViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

@TargetApi(11)
public class PaintView extends View implements View.OnTouchListener {

	private Canvas bufferCanvas;
	private Path currentPath;
	private Paint strokePaint, layerPaint;
	/**
	 * currentColor 0 marks eraser mode; any other value is the colour given to new brush strokes.
	 */
	int brushSize = 20, currentColor = 1712451072;
	int mode;
	Path cropPath;
	private float lastX, lastY;
	int eraserSize = 20;
	/**
	 * Copied from the activity's statics at construction, so later changes to them are not seen
	 * here.
	 */
	public int canvasHeight = PaintAndCropActivity.bitmapHeight;
	/**
	 * While true, onDraw draws nothing.
	 */
	boolean locked = false;
	PorterDuffXfermode eraseMode;

	private ArrayList<PaintedPath> strokes = new ArrayList<PaintedPath>();
	private ArrayList<PaintedPath> redoStrokes = new ArrayList<PaintedPath>();
	public int canvasWidth = PaintAndCropActivity.bitmapWidth;

	/**
	 * Uses the same 4 px threshold as the crop view and adds the identical segment to both paths.
	 * A move from (0,0) to (3,3) is skipped and the last point stays at (0,0).
	 */
	private void extendPath(float x, float y) {
		float dX = Math.abs(x - lastX);
		float dY = Math.abs(y - lastY);

		if (dX >= 4 || dY >= 4) {
			currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			cropPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
		}
		bufferCanvas.drawPath(currentPath, strokePaint);
	}

	/**
	 * Width is chosen by mode at touch-down, so a size change mid-stroke applies only to the next
	 * stroke. Every new stroke clears the redo list, and cropPath only gets a moveTo, so it keeps
	 * earlier strokes.
	 */
	private void startPath(float x, float y) {
		if (mode == 0)
			strokePaint.setStrokeWidth(brushSize);
		else
			strokePaint.setStrokeWidth(eraserSize);
		redoStrokes.clear();

		currentPath.reset();
		currentPath.moveTo(x, y);
		cropPath.moveTo(x, y);
		lastX = x;
		lastY = y;
	}

	private void finishPath() {
		currentPath.lineTo(lastX, lastY);
		cropPath.lineTo(lastX, lastY);
		bufferCanvas.drawPath(currentPath, strokePaint);

		// A fresh Paint per stroke keeps later mode or size changes from altering saved strokes.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);

		if (currentColor != 0) {
			paint.setXfermode(null);
			paint.setAlpha(0xFF);
			paint.setStrokeWidth(brushSize);
			paint.setColor(currentColor);
		} else {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			paint.setAlpha(0xFF);
			paint.setStrokeWidth(eraserSize);
			paint.setColor(currentColor);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		strokes.add(new PaintedPath(currentPath, paint));

		// Replaced rather than reset, leaving the Path handed to PaintedPath untouched.
		currentPath = new Path();
	}

	public void redo() {
		if (redoStrokes.size() > 0) {
			// Only the stroke list changes here; the refreshed view comes from onDraw replaying it
			// after invalidate.
			strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
			invalidate();
		}
	}

	public void undo() {
		if (strokes.size() > 0) {
			redoStrokes.add(strokes.remove(strokes.size() - 1));
			invalidate();
		}
	}

	public PaintView(Context context) {

		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setOnTouchListener(this);
		layerPaint = new Paint();

		layerPaint.setColor(Color.RED);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setXfermode(null);
		strokePaint.setAlpha(0xFF);
		strokePaint.setColor(1712451072);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(brushSize);

		// Drawing into its own hardware layer lets CLEAR eraser strokes remove earlier strokes
		// within the layer, so the image view underneath shows through.
		this.setLayerType(View.LAYER_TYPE_HARDWARE, layerPaint);

		bufferCanvas = new Canvas();
		currentPath = new Path();
		cropPath = new Path();
		eraseMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

	}

	/**
	 * Recolours every brush stroke's saved Paint green and leaves strokes of colour 0 alone. The
	 * bounds still include eraser strokes, since every remaining path is added.
	 */
	public void applyCropBounds() {
		for (PaintedPath path : strokes) {
			if (path.paint.getColor() != 0)
				path.paint.setColor(Color.GREEN);
		}
		// the outline of the strokes still drawn, without those undone
		cropPath.reset();
		for (PaintedPath path : strokes)
			cropPath.addPath(path.path);
		cropPath.computeBounds(PaintAndCropActivity.cropRect, true);

	}

	@Override
	public void onDraw(Canvas canvas) {

		if (!locked) {
			for (PaintedPath path : strokes)
				canvas.drawPath(path.path, path.paint);
			canvas.drawPath(currentPath, strokePaint);
			if (currentColor != 0) {
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {

		float x = e.getX();
		float y = e.getY();

		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startPath(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			extendPath(x, y);
			break;
		case MotionEvent.ACTION_UP:
			finishPath();
			break;
		default:
			return true;
		}

		invalidate();
		return true;
	}

	public void setBrushSize(int size) {

		brushSize = size;
	}

	public void setEraserSize(int size) {

		eraserSize = size;
	}

	/**
	 * 0 selects brush; any other value selects eraser with CLEAR and colour 0. startPath resets
	 * the width at each touch-down.
	 */
	public void setMode(int newMode) {

		mode = newMode;
		if (mode == 0) {
			currentColor = 1711319552;
			strokePaint.setColor(1711319552);
			strokePaint.setXfermode(null);
			strokePaint.setStrokeWidth(brushSize);
		} else {
			currentColor = 0;
			strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			strokePaint.setColor(currentColor);
			strokePaint.setStrokeWidth(eraserSize);
		}
	}
}
