/*
 * Clips the image to a rounded rectangle whose corner radius is the device screen width divided by
 * 55. The clip path is rebuilt from the view's current size on every draw, before the image itself
 * is painted.
 */
package drarinor.jamsco.beet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that clips its content to a rounded rectangle.
 */
public class CircularImageView extends AppCompatImageView
{
  private RectF bounds;
  private float cornerRadius;
  private Path path;
  public CircularImageView(Context context)
  {
    super(context);
    // Integer division on an int width, so 1080 pixels gives a radius of 19, not 19.6.
    cornerRadius = getScreenWidth() / 55;
    initPath();
  }

  public CircularImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    cornerRadius = getScreenWidth() / 55;
    initPath();
  }

  public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    cornerRadius = getScreenWidth() / 55;
    initPath();
    // Of the three constructors, only this one forces CENTER_CROP; the other two keep the scale
    // type from attributes or the default.
    setScaleType(ImageView.ScaleType.CENTER_CROP);
  }

  private void initPath()
  {
    path = new Path();
  }

  public static int getScreenWidth()
  {
    // Width of the whole display from system resources, not the width of this view.
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    bounds = new RectF(0.0F, 0.0F, getWidth(), getHeight());
    path.reset();
    path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    // The clip must be set before super.onDraw so that the image is drawn inside the rounded
    // shape.
    canvas.clipPath(path);
    super.onDraw(canvas);
  }
}
