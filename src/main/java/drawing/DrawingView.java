/*
 * setImageBitmap keeps a mutable ARGB_8888 copy with a Canvas on it and shows that copy, so
 * strokes never touch the caller's bitmap. Each touch point is mapped from view to picture pixels
 * by inverting the image matrix. A down event draws a point, and every other event draws a line
 * from the point kept in lastX and lastY. getDrawing returns the copy with its strokes.
 */
package drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Shows a picture and lets the finger paint on it, in the picture's own pixels. */
public class DrawingView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap drawing;
    private Canvas drawingCanvas;
    private float lastX;
    private float lastY;

    public DrawingView(Context context) {
        super(context);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(20);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setStroke(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap clears both the copy and the canvas, so touches are ignored until a new
        // one is set.
        drawing = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawingCanvas = drawing == null ? null : new Canvas(drawing);
        super.setImageBitmap(drawing);
    }

    /** The picture with everything painted on it. */
    public Bitmap getDrawing() {
        return drawing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawingCanvas == null) {
            return false;
        }
        Matrix toPicture = new Matrix();
        // If the picture is shown at half size with no offset, a touch at view (100, 50) maps to
        // picture (200, 100), so the stroke stays under the finger at any scale.
        getImageMatrix().invert(toPicture);
        float[] point = {event.getX(), event.getY()};
        toPicture.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Because strokes are drawn in picture pixels, a width of 20 appears 10 pixels wide
            // when the picture is shown at half size.
            drawingCanvas.drawPoint(point[0], point[1], paint);
        } else {
            // Every action other than down, including up and cancel, draws from the previous
            // point.
            drawingCanvas.drawLine(lastX, lastY, point[0], point[1], paint);
        }
        lastX = point[0];
        lastY = point[1];
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
