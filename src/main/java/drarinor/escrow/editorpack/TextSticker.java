/*
 * A movable, resizable text label drawn onto a canvas of the given width and height. drawText lays
 * the text out at (textX, textY) and records its right and bottom edges and padded bounds.
 * drawFrame uses those to draw the outline and corner icon and to rebuild the resize hit area.
 * handleTouch reads deleteRect and textBounds, so drawFrame must have run before the first down
 * event.
 */
package drarinor.escrow.editorpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.view.MotionEvent;

import common.AppState;

public class TextSticker {
	boolean drawEnabled = true;
	int frameInset = 0;
	int framePadding = 0;
	int heightScale = 1;
	Bitmap iconBitmap;
	int iconOffset = 0;
	/**
	 * True while a gesture that began in the resize area lasts. While it is set, containsPoint
	 * counts every point as inside.
	 */
	boolean scaling = false;
	Rect textBounds = new Rect();
	int textBottom = 0;
	TextPaint textPaint;
	boolean touchingText = false;
	float textSize = 80.0F;
	int textRight = 0;
	int textX = 0;
	int textY = 0;
	int widthScale = 1;

	public String text = "Type...";

	Context context;
	/**
	 * Last pointer position during a resize drag, compared with each move to choose grow or
	 * shrink.
	 */
	int lastX, lastY;
	boolean dragging = false;
	/**
	 * Offset from the text origin to the touch point, so a drag keeps the text where it was
	 * grabbed.
	 */
	int offsetX = 0;
	int offsetY = 0;
	Rect deleteRect;
	int textColor = Color.RED;
	Paint strokePaint;
	Rect tempBounds;
	int viewWidth, viewHeight;


	public TextSticker(Context paramContext, int paramInt1, int paramInt2) {
		tempBounds = new Rect();
		textPaint = null;
		context = paramContext;
		viewWidth = paramInt1;
		viewHeight = paramInt2;
		textPaint = new TextPaint();
		textPaint.setTypeface(Typeface.SANS_SERIF);
		textPaint.setSubpixelText(true);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		strokePaint = new Paint();
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(5.0F);
		// Centres the text's top-left corner, not its middle, on the canvas.
		textX = (viewWidth / 2);
		textY = (viewHeight / 2);
		iconBitmap = BitmapFactory.decodeResource(paramContext.getResources(), 2131165495);
		iconOffset = (int) paramContext.getResources().getDimension(2131099922);
		frameInset = (int) paramContext.getResources().getDimension(2131099924);
		framePadding = ((int) paramContext.getResources().getDimension(2131099923));
	}

	public void drawFrame(Canvas paramCanvas) {
		RectF localRectF = new RectF(textBounds);
		paramCanvas.drawRoundRect(localRectF, 10.0F, 10.0F, strokePaint);
		// Invisible touch area around the bottom-right handle, used for resizing
		deleteRect = new Rect(textRight - framePadding, textBottom - framePadding, frameInset + textRight, frameInset + textBottom);
		Paint localPaint = new Paint();
		localPaint.setColor(Color.TRANSPARENT);
		paramCanvas.drawRect(deleteRect, localPaint);
		Matrix localMatrix = new Matrix();
		localMatrix.postTranslate(textRight - iconOffset, textBottom - iconOffset);
		paramCanvas.drawBitmap(iconBitmap, localMatrix, null);
	}

	public void drawText(Canvas paramCanvas) {
		if (textPaint != null) {
			// Layout width is viewWidth, so lines wrap at the canvas width, with 0.2 extra pixels
			// of line spacing.
			DynamicLayout localDynamicLayout = new DynamicLayout(text, textPaint, viewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.2F, false);
			paramCanvas.save();
			paramCanvas.translate(textX, textY);
			localDynamicLayout.draw(paramCanvas);
			// getDesiredWidth measures the text as one line, so textRight is clamped to viewWidth.
			// For example, textX 540 with a 700-pixel string on a 1080-wide canvas gives 1240,
			// stored as 1080.
			int i = textX + (int) DynamicLayout.getDesiredWidth(text, textPaint);
			textRight = i;
			if (textRight > viewWidth) {
				textRight = viewWidth;
			}
			textBottom = (textY + localDynamicLayout.getHeight());
			// Pads the text box by 5 pixels on each side for hit testing.
			textBounds.set(textX - 5, textY - 5, 5 + textRight, 5 + textBottom);
			paramCanvas.restore();
		}
	}

	public void handleTouch(MotionEvent paramMotionEvent) {
		int i = (int) paramMotionEvent.getX();
		int j = (int) paramMotionEvent.getY();
		switch (paramMotionEvent.getAction()) {
			// On ACTION_DOWN, a press in the resize area starts scaling. A press on the text, or
			// any press while scaling, stores the grab offset.
			case 0:
				if (deleteRect.contains(i, j)) {
					scaling = true;
					lastX = i;
					lastY = j;
				} else {
					scaling = false;
				}
				if (containsPoint(i, j)) {
					offsetX = ((int) paramMotionEvent.getX() - textX);
					offsetY = ((int) paramMotionEvent.getY() - textY);
					touchingText = true;
					return;
				}
				touchingText = false;
				break;
			// ACTION_UP clears dragging only when the gesture began on the text.
			case 1:
				if (touchingText) {
					dragging = false;
				}
				break;
			case 2:
				// Dragging the handle grows or shrinks the text, otherwise the text is moved
				if (scaling == true) {
					// A move right or down grows the text by 1.5, and a move with neither
					// coordinate larger shrinks it. For example, from (100,100), a move to
					// (98,103) grows and a move to (98,99) takes size 80 to 78.5.
					if ((i > lastX) || (j > lastY)) {
						setTextSize(textSize + 1.5F);
						lastX = i;
						lastY = j;
					} else {
						// Here neither coordinate grew, so this test is true only for an unmoved
						// pointer, which changes nothing.
						if ((i >= lastX) && (j >= lastY)) {
							return;
						}
						setTextSize(textSize - 1.5F);
						lastX = i;
						lastY = j;
					}
				} else if (touchingText) {
					dragging = true;
					textX = ((int) (paramMotionEvent.getX() - offsetX));
					textY = ((int) (paramMotionEvent.getY() - offsetY));
				}
				break;
			default:
				break;
		}
	}

	public boolean containsPoint(int paramInt1, int paramInt2) {
		if ((scaling) || (textBounds.contains(paramInt1, paramInt2))) {
			return true;
		}
		return false;
	}

	public void setFont(int paramInt) {
		textPaint.setTypeface(AppState.loadTypeface(context, paramInt));
	}

	public void setTextColor(int paramInt) {
		textPaint.setColor(paramInt);
	}

	/**
	 * Keeps the stored size, which resize steps add to, in step with the paint used for layout.
	 */
	public void setTextSize(float paramFloat) {
		textSize = paramFloat;
		textPaint.setTextSize(textSize);
	}
}
