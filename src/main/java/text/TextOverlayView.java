package text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import drarinor.escrow.editorpack.TextSticker;

import java.util.ArrayList;

/**
 * The texts laid over the photo in the editor. The selected text shows its frame and follows the finger;
 * its typed text, font and colour can be changed until editing is finished.
 */
public class TextOverlayView extends View {
    public String typeText = "";
    private final ArrayList<TextSticker> texts = new ArrayList<>();
    private TextSticker selected;

    public TextOverlayView(Context context) {
        super(context);
    }

    /** Starts a new text; the next typed text goes into it. */
    public void addText() {
        selected = new TextSticker(getContext(), getWidth(), getHeight());
        texts.add(selected);
        invalidate();
    }

    public void setTypeText(String text) {
        typeText = text;
        if (selected == null) {
            addText();
        }
        selected.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        if (selected != null) {
            selected.setTextColor(color);
            invalidate();
        }
    }

    public void setTextTypeface(int fontIndex) {
        if (selected != null) {
            selected.setFont(fontIndex);
            invalidate();
        }
    }

    /** Removes the selected text. */
    public void clearText() {
        texts.remove(selected);
        selected = null;
        typeText = "";
        invalidate();
    }

    /** Ends editing: no text is selected, so no frame is drawn into the captured photo. */
    public void finishEditing() {
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        for (TextSticker text : texts) {
            text.drawText(canvas);
        }
        if (selected != null) {
            selected.drawFrame(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = texts.size() - 1; i >= 0; i--) {
                if (texts.get(i).containsPoint((int) event.getX(), (int) event.getY())) {
                    selected = texts.get(i);
                    typeText = selected.text;
                    break;
                }
            }
        }
        if (selected != null) {
            selected.handleTouch(event);
            invalidate();
        }
        return true;
    }
}
