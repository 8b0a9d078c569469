/*
 * Drags a sticker's touched view together with its handle and footer views by adding the finger's
 * movement to the margins each view had when the touch began. A press deactivates every sticker in
 * AppState.stickers, marks the touched sticker as current through its StickerTag, and shows the
 * handle and footer. The move step relies on the start point and start margins that the press
 * records. Both views passed in must sit in a FrameLayout, because their layout params are cast to
 * FrameLayout.LayoutParams.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class TouchDragListener implements View.OnTouchListener {
    private View footerView;
    private View handleView;
    /**
     * Layout params are fetched once on the first press and then reused, so later presses and
     * moves change the same objects in place.
     */
    FrameLayout.LayoutParams handleParams;
    int handleStartLeft;
    int handleStartTop;
    FrameLayout.LayoutParams footerParams;
    int footerStartLeft;
    int footerStartTop;
    FrameLayout.LayoutParams viewParams;
    int viewStartLeft;
    int viewStartTop;

    /**
     * Kept in screen (raw) coordinates, so the drag delta stays correct while the view itself
     * moves under the finger.
     */
    Point touchStartPoint;

    TouchDragListener(View handleView, View footerView) {
        this.handleView = handleView;
        this.footerView = footerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < AppState.stickers.size(); i++) {
                    AppState.stickers.get(i).view.deactivate();
                }
                // The touched view's grandparent must be a StickerTouchSingleFingerView whose tag
                // is a StickerTag, or these casts throw.
                StickerTouchSingleFingerView sticker = (StickerTouchSingleFingerView) v.getParent().getParent();
                StickerTag tag = (StickerTag) sticker.getTag();

                AppState.currentStickerIndex = tag.getIndex();
                AppState.currentStickerType = tag.getType();

                handleView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);

                if (viewParams == null) {
                    viewParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                }
                if (handleParams == null) {
                    handleParams = (FrameLayout.LayoutParams)handleView.getLayoutParams();
                    footerParams = (FrameLayout.LayoutParams)footerView.getLayoutParams();
                }

                // The start point and all three start margins are taken again on every press, so
                // each drag is measured from where the views rest at that moment.
                touchStartPoint = rawPointOf(event);
                viewStartLeft = viewParams.leftMargin;
                viewStartTop = viewParams.topMargin;
                handleStartLeft = handleParams.leftMargin;
                handleStartTop = handleParams.topMargin;
                footerStartLeft = footerParams.leftMargin;
                footerStartTop = footerParams.topMargin;
                break;

            case MotionEvent.ACTION_MOVE:
                Point current = rawPointOf(event);
                // Example: a press at (100, 200) and a move to (130, 190) give dx 30 and dy -10,
                // so a view whose start left margin was 50 moves to 80.
                float dx = current.x - touchStartPoint.x;
                float dy = current.y - touchStartPoint.y;

                viewParams.leftMargin = (int) (viewStartLeft + dx);
                viewParams.topMargin = (int) (viewStartTop + dy);
                v.setLayoutParams(viewParams);

                handleParams.leftMargin = (int) (handleStartLeft + dx);
                handleParams.topMargin = (int) (handleStartTop+ dy);
                handleView.setLayoutParams(handleParams);

                footerParams.leftMargin = (int) (footerStartLeft + dx);
                footerParams.topMargin = (int)  (footerStartTop + dy);
                footerView.setLayoutParams(footerParams);
                break;
        }
        // Returns false, so the event is not consumed and also reaches the view's own touch
        // handling; actions other than press and move are ignored.
        return false;
    }

    private Point rawPointOf(MotionEvent event) {
        return new Point((int)event.getRawX(), (int)event.getRawY());
    }

}
