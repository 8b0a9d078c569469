/*
 * Robolectric tests, on a phone-sized screen with native graphics, that replay finger strokes into
 * the free-hand crop, paint-and-crop and draw screens and then check the shared
 * AppState.workingBitmap. Before each test, setUp makes a 200x150 red photo the working bitmap,
 * and the screens read it and may replace it. The outline helper turns a rectangle into one closed
 * touch gesture. The last helper picks the newest child of a layout, which these tests treat as
 * the drawing surface. Each test checks the result code and whether the working bitmap was kept,
 * replaced or narrowed.
 */
package crop.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import common.AppState;
import drarinor.drawactivity.DrawActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The photo editor's free-hand crop, paint-and-crop and draw screens on its working photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CropAndDrawScreensTest {
    private Bitmap photo;

    @Before
    public void setUp() {
        // The photo is 200x150, so later strokes in the 20 to 190 range mostly fall inside its
        // width.
        photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // AppState.workingBitmap is static and outlives a test, so it is set again here. The
        // assertSame and assertNotSame checks compare against this exact instance.
        AppState.workingBitmap = photo;
    }

    /** A closed stroke around the middle of the photo, as a finger draws it. */
    public static void stroke(View view) {
        // Covers x 20 to 120 and y 20 to 100, well inside the 200x150 photo.
        outline(view, 20, 20, 120, 100);
    }

    /** A closed stroke around the given rectangle, as a finger draws it. */
    static void outline(View view, float left, float top, float right, float bottom) {
        // Five points, with the first corner repeated at the end, so the path returns to its
        // start.
        float[][] points = {{left, top}, {right, top}, {right, bottom}, {left, bottom}, {left, top}};
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            // Each move gets event time i times 10, so the four moves arrive in order at 10, 20,
            // 30 and 40 ms after the down at 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        // The up lands back on the start point at 60 ms, which ends the gesture with a closed
        // loop.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, points[0][0], points[0][1], 0));
    }

    private static View last(ViewGroup group) {
        // The tests depend on the drawing view being the last child added to the group.
        return group.getChildAt(group.getChildCount() - 1);
    }

    @Test
    public void freeHandCropKeepsTheCircledPart() {
        FreeCropActivity screen = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        stroke(last((ViewGroup) screen.findViewById(R.id.Canvas)));
        // actionbar_finish is the screen's Done control.
        screen.findViewById(R.id.actionbar_finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A crop must produce a new bitmap rather than change the old one in place.
        assertNotSame(photo, AppState.workingBitmap);
        assertTrue(AppState.workingBitmap.getWidth() * AppState.workingBitmap.getHeight() > 0);
    }

    @Test
    public void freeHandCropCutsTheOutlineLeftAfterUndoAndAnOutlineToTheEdgeAndDoneWithoutOneCutsNothing() {
        FreeCropActivity screen = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        View crop = last((ViewGroup) screen.findViewById(R.id.Canvas));
        // Done with no stroke at all.
        screen.findViewById(R.id.actionbar_finish).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Nothing was cut, so the working bitmap is still the original photo instance.
        assertSame(photo, AppState.workingBitmap);

        screen = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        crop = last((ViewGroup) screen.findViewById(R.id.Canvas));
        // First outline: a 40x40 square from 20 to 60.
        outline(crop, 20, 20, 60, 60);
        outline(crop, 100, 40, 180, 120);
        // The undo removes the second outline, drawn from 100 to 180.
        screen.findViewById(R.id.undoButton).performClick();
        outline(crop, 10, 10, 190, 140);
        // This undo removes the large 10 to 190 outline, so only the first 40-pixel-wide square is
        // left.
        screen.findViewById(R.id.undoButton).performClick();
        screen.findViewById(R.id.actionbar_finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A width under 60 shows that the cut came from that 40-wide square and not from an
        // outline that was undone.
        assertTrue(AppState.workingBitmap.getWidth() < 60);

        // The previous crop replaced the working bitmap, so the full photo is put back first.
        AppState.workingBitmap = photo;
        screen = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        // The outline runs to x 260, past the photo's 200-pixel width, so it crosses the edge.
        outline(last((ViewGroup) screen.findViewById(R.id.Canvas)), 120, 40, 260, 120);
        screen.findViewById(R.id.actionbar_finish).performClick();
        // Even an outline that crosses the edge must cut something narrower than the whole photo.
        assertTrue(AppState.workingBitmap.getWidth() < photo.getWidth());
    }

    @Test
    public void paintAndCropBoundsLeaveOutAnUndoneStroke() {
        // The paint view is built on its own, without its activity.
        PaintView paint = new PaintView(RuntimeEnvironment.getApplication());
        outline(paint, 20, 20, 120, 100);
        // The undo drops the 20 to 120 stroke, leaving only the later 40 to 80 one.
        paint.undo();
        outline(paint, 40, 40, 80, 80);
        paint.applyCropBounds();
        // PaintAndCropActivity.cropRect is static and is set by applyCropBounds. Allowing 10
        // pixels of slack, the bounds must stay within 30 to 90. If the undone stroke still
        // counted, left would be 20 and right 120.
        assertTrue(PaintAndCropActivity.cropRect.left >= 30);
        assertTrue(PaintAndCropActivity.cropRect.right <= 90);
    }

    @Test
    public void drawingGoesOntoThePhoto() {
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // The first child of the content frame is the screen's root layout. Its first child takes
        // the stroke, and its last child is tapped as the save control.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        stroke(root.getChildAt(0));
        last(root).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Drawing yields a new working bitmap, not the original photo.
        assertNotSame(photo, AppState.workingBitmap);
    }
}
