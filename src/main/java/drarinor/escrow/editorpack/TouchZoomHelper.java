/*
 * Static pan-and-pinch controller for one ImageView, driven by touch callbacks in gesture order.
 * onTouchDown saves matrix and starts panning, and onPointerDown switches to zoom. onTouchMove
 * rebuilds matrix from the saved copy and passes its on-screen rectangle to zoomListener.setup.
 * onTouchUp fades the image and schedules hiding the rectangle. All state is static, so imageView
 * and zoomListener must be set before any callback.
 */
package drarinor.escrow.editorpack;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class TouchZoomHelper {
	private static float startAngle = 0.0F;
	static ClipPreviewView zoomListener;
	static ImageView imageView;
	private static float[] pointerCoords = null;
	public static Runnable hideRectRunnable = new HideRectRunnable();
	public static Handler handler;
	public static Matrix matrix = new Matrix();
	private static PointF startMidPoint = new PointF();
	/**
	 * 0 is idle, 1 is one-finger pan, and 2 is pinch zoom.
	 */
	private static int mode = 0;
	private static float currentAngle = 0.0F;
	private static float startDistance = 1.0F;
	private static Matrix savedMatrix = new Matrix();
	private static PointF startPoint = new PointF();

	// Rotation is effectively disabled: the angle is always zero
	private static float angleOf(MotionEvent paramMotionEvent) {
		return (float) Math.toDegrees(0.0);
	}

	private static float pointerDistance(MotionEvent paramMotionEvent) {
		float dx = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
		float dy = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public static void fadeOutAndHide() {
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		localAlphaAnimation.setInterpolator(new AccelerateInterpolator());
		localAlphaAnimation.setStartOffset(1000L);
		localAlphaAnimation.setDuration(2000L);
		imageView.startAnimation(localAlphaAnimation);
		hideImage();
		// A new Handler on the calling thread posts hideRectRunnable two seconds after release. A
		// new touch-down removes it from this latest handler.
		handler = new Handler();
		handler.postDelayed(hideRectRunnable, 2000L);
	}

	public static void hideImage() {
		imageView.setVisibility(4);
	}

	private static void midPoint(PointF paramPointF, MotionEvent paramMotionEvent) {
		float x0 = paramMotionEvent.getX(0);
		float x1 = paramMotionEvent.getX(1);
		float y0 = paramMotionEvent.getY(0);
		float y1 = paramMotionEvent.getY(1);
		paramPointF.set((x0 + x1) / 2.0F, (y0 + y1) / 2.0F);
	}

	public static void onPointerDown(View paramView, MotionEvent paramMotionEvent) {
		startDistance = pointerDistance(paramMotionEvent);
		// Zoom starts only above 10 pixels of spacing, which keeps the later division by
		// startDistance away from tiny values.
		if (startDistance > 10.0F) {
			savedMatrix.set(matrix);
			midPoint(startMidPoint, paramMotionEvent);
			mode = 2;
		}
		pointerCoords = new float[4];
		pointerCoords[0] = paramMotionEvent.getX(0);
		pointerCoords[1] = paramMotionEvent.getX(1);
		pointerCoords[2] = paramMotionEvent.getY(0);
		pointerCoords[3] = paramMotionEvent.getY(1);
		startAngle = angleOf(paramMotionEvent);
	}

	public static void onPointerUp(View paramView, MotionEvent paramMotionEvent) {
		// Lifting a finger ends any gesture, and panning waits for the next onTouchDown.
		mode = 0;
		pointerCoords = null;
	}

	public static void onTouchDown(View paramView, MotionEvent paramMotionEvent) {
		savedMatrix.set(matrix);
		startPoint.set(paramMotionEvent.getX(), paramMotionEvent.getY());
		mode = 1;
		pointerCoords = null;
		zoomListener.sethideRect(false);
		if (handler != null) {
			handler.removeCallbacks(hideRectRunnable);
		}
	}

	public static void onTouchMove(View paramView, MotionEvent paramMotionEvent) {
		if (mode == 1) {
			// Each move starts from savedMatrix, so the offset is measured from the touch-down
			// point instead of accumulating.
			matrix.set(savedMatrix);
			matrix.postTranslate(paramMotionEvent.getX() - startPoint.x, paramMotionEvent.getY() - startPoint.y);
		} else if (mode == 2) {
			float f = pointerDistance(paramMotionEvent);
			if (f > 10.0F) {
				matrix.set(savedMatrix);
				// For example, fingers 100 pixels apart at the start and 150 now give a factor of
				// 1.5 around the starting midpoint.
				float f4 = f / startDistance;
				matrix.postScale(f4, f4, startMidPoint.x, startMidPoint.y);
			}
			if ((pointerCoords != null) && (paramMotionEvent.getPointerCount() == 2)) {
				currentAngle = angleOf(paramMotionEvent);
				// angleOf returns 0 both times, so f1 is 0 and the rotation leaves the matrix as
				// it was.
				float f1 = currentAngle - startAngle;
				float[] arrayOfFloat1 = new float[9];
				matrix.getValues(arrayOfFloat1);
				float f2 = arrayOfFloat1[2];
				float f3 = arrayOfFloat1[5];
				matrix.postRotate(f1, f2 + imageView.getWidth() / 2 * arrayOfFloat1[0], f3 + imageView.getHeight() / 2 * arrayOfFloat1[0]);
			}
		}
		float[] arrayOfFloat2 = new float[9];
		matrix.getValues(arrayOfFloat2);
		// Entries 2 and 5 are the translation, and 0 and 4 are the x and y scale. With scale 2 on
		// a 500-pixel-wide view, the reported width is 1000.
		float f5 = arrayOfFloat2[2];
		float f6 = arrayOfFloat2[5];
		float f7 = arrayOfFloat2[0] * imageView.getWidth();
		float f8 = arrayOfFloat2[4] * imageView.getHeight();
		Log.i("Zoom", f5 + " " + f6 + " " + f7 + " " + f8);
		zoomListener.setup((int) f5, (int) f6, (int) f7, (int) f8);
	}

	public static void onTouchUp(View paramView, MotionEvent paramMotionEvent) {
		fadeOutAndHide();
	}
}
