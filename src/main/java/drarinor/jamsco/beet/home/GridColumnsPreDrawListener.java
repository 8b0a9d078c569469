/*
 * Sets the gallery grid's span count from the RecyclerView's measured width, then removes itself
 * during its first pre-draw call.
 */
package drarinor.jamsco.beet.home;

import android.view.ViewTreeObserver;

import drarinor.jamsco.beet.R;

/**
 * Sets the grid's column count from the measured width once, before the first draw.
 */
class GridColumnsPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
  final GalleryFragment fragment;
  final int columnSpacing;

  GridColumnsPreDrawListener(GalleryFragment fragment, int columnSpacing)
  {
    this.fragment = fragment;
    this.columnSpacing = columnSpacing;
  }

  @Override
  public boolean onPreDraw()
  {
    fragment.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
    int containerWidth = fragment.recyclerView.getMeasuredWidth();
    int columnWidth = fragment.getResources().getDimensionPixelSize(R.dimen.column_width);
    // Width 1080 with column 300 and spacing 4 gives 1080 / 304 = 3 columns; a narrower view is
    // raised to at least 1.
    int columns = containerWidth / (columnWidth + columnSpacing);
    if (columns < 1)
      columns = 1;
    fragment.layoutManager.setSpanCount(columns);
    // Returning false cancels this draw pass, so the next frame is drawn with the new span count.
    return false;
  }
}
