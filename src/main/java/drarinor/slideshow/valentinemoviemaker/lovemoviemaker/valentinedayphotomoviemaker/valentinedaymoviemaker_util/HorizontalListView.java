/*
 * Builds one child view for every adapter item, lays them side by side at the view's full height,
 * and shifts the row left by scrollOffset. The gesture detector adds each scroll distance to
 * scrollOffset, and onLayout clamps that offset and places the children. A new adapter resets the
 * offset and marks the data changed, so the next layout rebuilds every child; a layout also
 * rebuilds them when the child count no longer matches the adapter.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** A list that lays its items out in one row and scrolls them sideways; a tap clicks the item under it. */
public class HorizontalListView extends AdapterView<ListAdapter> {
    GestureDetector gestureDetector;
    boolean dataChanged;
    boolean dataNotified;
    private ListAdapter adapter;
    /**
     * Pixels the row is scrolled from its start; after each layout it lies between 0 and the width
     * by which the row overflows the view.
     */
    private int scrollOffset;
    private final DataSetChangeObserver dataObserver = new DataSetChangeObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the offset grows and the
                // row moves left; the value is clamped at the next layout, not here.
                scrollOffset += (int) distanceX;
                post(new RequestLayoutRunnable(HorizontalListView.this));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children are laid out in adapter order with the scroll already applied to
                    // their positions, so child i is adapter item i.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                // A tap past the last item clicks nothing.
                return false;
            }
        });
        setOnTouchListener(new HorizontalTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // The old adapter is unhooked so that only the current adapter reports to dataObserver.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    void resetTouchState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }

    void reset() {
        scrollOffset = 0;
        dataChanged = true;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        // Every item gets a fresh view, with no convertView, each measured at its natural width
        // and at exactly the view's height.
        if (dataChanged || getChildCount() != adapter.getCount()) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            dataChanged = false;
        }
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        // Items totalling 900 px in a 400 px view allow offsets 0 to 500, so 650 becomes 500; when
        // the items fit, the upper bound is negative and the offset becomes 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, totalWidth - (right - left)));
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
