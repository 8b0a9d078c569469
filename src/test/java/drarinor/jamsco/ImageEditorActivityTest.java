package drarinor.jamsco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageArrangeGridActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout.HomeTabTest;
import common.AppState;
import crop.customViews.FreeCropActivity;
import crop.customViews.PaintAndCropActivity;
import drarinor.drawactivity.DrawActivity;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** J21-J28: the photo editor opened as the arrange screen opens it (on a tall screen: its panels stack). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class ImageEditorActivityTest {
    private File photo;
    private File output;
    private ImageEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        photo = HomeTabTest.photo("DCIM/Love/red.jpg", Color.RED);
        output = new File(photo.getParentFile(), "crop_1.jpg");
        Intent open = new Intent()
                .putExtra("imguri", ImageArrangeGridActivity.getMediaUri(Robolectric.setupActivity(Activity.class), photo).toString())
                .putExtra("mpath", photo.getPath()).putExtra("output", output.getPath()).putExtra("backcolor", Color.BLACK);
        editor = Robolectric.buildActivity(ImageEditorActivity.class, open).setup().get();
    }

    @Test
    public void doneSavesTheEditedPhotoToTheOutputAndReturnsIt() throws Exception {
        Host.screenshot(editor, "ImageEditorActivity");
        editor.backButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("file://" + output.getPath(), shadowOf(editor).getResultIntent().getStringExtra("muri"));
        Bitmap saved = BitmapFactory.decodeFile(output.getPath());
        assertTrue(saved.getWidth() > 0);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void rotateAndFlipTurnTheWorkingPhoto() {
        Bitmap start = AppState.workingBitmap;
        editor.toolButtons.get(3).performClick();
        editor.findViewById(R.id.rotateRight).performClick();
        assertEquals(start.getHeight(), AppState.workingBitmap.getWidth());
        assertEquals(start.getWidth(), AppState.workingBitmap.getHeight());
        editor.findViewById(R.id.rotateLeft).performClick();
        assertEquals(start.getWidth(), AppState.workingBitmap.getWidth());
        int left = start.getPixel(1, start.getHeight() / 2);
        editor.findViewById(R.id.flipHorizontal).performClick();
        assertEquals(left, AppState.workingBitmap.getPixel(start.getWidth() - 2, start.getHeight() / 2));
    }

    @Test
    public void cropMenuOpensTheFreeHandScreenPaintAndCropCutsAndDrawOpensDrawActivity() throws Exception {
        editor.toolButtons.get(0).performClick();
        editor.toolItemClickListener.onItemClick(null, null, 1, 1);
        assertEquals(FreeCropActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.toolButtons.get(0).performClick();
        editor.toolItemClickListener.onItemClick(null, null, 2, 2);
        ShadowActivity.IntentForResult paint = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PaintAndCropActivity.class.getName(), paint.intent.getComponent().getClassName());
        Bitmap before = AppState.workingBitmap;
        Activity painting = Robolectric.buildActivity(PaintAndCropActivity.class, paint.intent).setup().get();
        android.view.ViewGroup canvas = (android.view.ViewGroup) painting.findViewById(R.id.Canvas);
        crop.customViews.CropAndDrawScreensTest.stroke(canvas.getChildAt(canvas.getChildCount() - 1));
        painting.findViewById(R.id.actionbar_finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(painting).getResultCode());
        shadowOf(editor).receiveResult(paint.intent, Activity.RESULT_OK, new Intent());
        assertTrue(AppState.workingBitmap != before);
        assertEquals(AppState.workingBitmap, editor.currentBitmap);
        editor.toolButtons.get(2).performClick();
        assertEquals(DrawActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropInPlaceCutsThePhoto() throws Exception {
        Bitmap before = AppState.workingBitmap;
        editor.toolButtons.get(0).performClick();
        editor.toolItemClickListener.onItemClick(null, null, 0, 0);
        assertEquals(AppState.cropRatios.length, editor.orientationLayouts.size());
        editor.orientationLayouts.get(1).performClick();
        Host.idleUntil(() -> false, 300);
        editor.backButton.performClick();
        assertTrue(AppState.workingBitmap.getWidth() * AppState.workingBitmap.getHeight() < before.getWidth() * before.getHeight());
        assertEquals(AppState.workingBitmap, editor.currentBitmap);
    }

    @Test
    public void typedTextGoesOntoThePhoto() throws Exception {
        Bitmap before = AppState.workingBitmap;
        editor.toolButtons.get(1).performClick();
        editor.textToolButton.performClick();
        editor.textInput.setText("Love");
        editor.zoomToolButton.performClick();
        assertEquals("Love", editor.tv.typeText);
        assertEquals("", editor.textInput.getText().toString());
        editor.backButton.performClick();
        assertTrue(AppState.workingBitmap != before);
        assertEquals(AppState.workingBitmap, editor.currentBitmap);
    }

    @Test
    public void aStrokeOnTheGesturesOverlayBlursUnderIt() {
        int width = editor.canvasLayout.getWidth();
        int height = editor.canvasLayout.getHeight();
        java.util.ArrayList<android.gesture.GesturePoint> points = new java.util.ArrayList<>();
        for (int y = 0; y < height; y += 2) {
            points.add(new android.gesture.GesturePoint(width / 4, y, y));
        }
        android.gesture.Gesture gesture = new android.gesture.Gesture();
        gesture.addStroke(new android.gesture.GestureStroke(points));
        editor.onGesturePerformed(editor.gestureOverlay, gesture);
        Bitmap drawn = AppState.workingBitmap.copy(Bitmap.Config.ARGB_4444, false);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        int changed = 0;
        for (int y = 0; y < Math.min(drawn.getHeight(), shown.getHeight()); y++) {
            for (int x = 0; x < Math.min(drawn.getWidth(), shown.getWidth()); x++) {
                if (drawn.getPixel(x, y) != shown.getPixel(x, y)) {
                    changed++;
                }
            }
        }
        assertTrue(changed > 0);
    }
}
