/*
 * Gives every grid cell half the spacing on each side, so two neighbouring cells together leave
 * the full gap between them.
 */
package drarinor.jamsco.beet.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves the same gap around every cell of a grid. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
  private final int spacing;

  public GridSpacingDecoration(int spacing)
  {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // Because of integer division, an odd spacing loses a pixel: 5 gives 2 per side and a gap of
    // 4. The outer edges of the grid get only half the gap.
    outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
  }
}
