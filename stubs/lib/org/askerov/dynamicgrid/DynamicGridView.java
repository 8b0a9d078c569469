/*
 * Stand-in for askerov's DynamicGrid (org.askerov.dynamicgrid), which no registry serves here:
 * a GridView that, in edit mode, moves the dragged cell to the cell under the finger.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

public class DynamicGridView extends GridView {
    private boolean editMode;
    private int dragPosition = AdapterView.INVALID_POSITION;
    private OnDragListener dragListener;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    public void startEditMode(int position) {
        editMode = true;
        dragPosition = position;
        if (dragListener != null && position != AdapterView.INVALID_POSITION) {
            dragListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = AdapterView.INVALID_POSITION;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode || dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Unlike the library, which drags a hover image of the cell and animates the
                // others, the stub swaps the adapter items at once, as soon as the finger is over
                // another cell.
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != AdapterView.INVALID_POSITION && target != dragPosition) {
                    ((BaseDynamicGridAdapter) getAdapter()).reorderItems(dragPosition, target);
                    if (dragListener != null) {
                        dragListener.onDragPositionsChanged(dragPosition, target);
                    }
                    dragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = AdapterView.INVALID_POSITION;
                return true;
            default:
                return true;
        }
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }
}
