/*
 * Robolectric tests, on a phone-sized screen, of the photo editor as it is reached from the
 * arrange grid. setUp puts two photos in the shared Constants.imagePaths list and opens the
 * arrange screen. It then taps the edit control of the second photo and builds ImageEditorActivity
 * from the intent that tap started. The tests then use the editor's tool buttons, sub-screens and
 * gestures, and check AppState.workingBitmap, editor.currentBitmap, the result intent and the file
 * written to the intent's output path. Pixels are sampled at fractions of the image size, so the
 * checks hold whatever size the photo is shown or saved at.
 */
package drarinor.jamsco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageArrangeGridActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageArrangeGridActivityTest;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageToVideoMakerActivityTest;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.Constants;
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

/** The photo editor opened from the arrange screen's edit button on a phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageEditorActivityTest {
    private ImageArrangeGridActivity arrange;
    private ShadowActivity.IntentForResult edit;
    private File output;
    private ImageEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // Constants.imagePaths is static, so it is emptied first and the grid then shows exactly
        // these two photos.
        Constants.imagePaths.clear();
        Constants.imagePaths.add(HomeTabTest.photo("DCIM/Love/green.jpg", Color.GREEN).getPath());
        // This is the blue photo with the white corner, at index 1, and it is the one edited in
        // every test.
        Constants.imagePaths.add(photo("DCIM/Love/blue.jpg").getPath());
        arrange = Robolectric.buildActivity(ImageArrangeGridActivity.class).setup().get();
        // The grid's children are only looked up after this wait.
        ImageArrangeGridActivityTest.awaitResizing();
        // The select control of the second grid item starts the editor for a result.
        arrange.gridView.getChildAt(1).findViewById(R.id.item_select).performClick();
        edit = shadowOf(arrange).getNextStartedActivityForResult();
        // The "output" extra names the file that Done writes, and done() later checks this exact
        // path.
        output = new File(edit.intent.getStringExtra("output"));
        // The editor is built from the very intent the arrange screen started, so it gets the same
        // extras.
        editor = Robolectric.buildActivity(ImageEditorActivity.class, edit.intent).setup().get();
    }

    /** A 320x240 blue photo with a white top-left corner, so that its aspect and turns can be seen. */
    static File photo(String path) throws Exception {
        // 320 by 240 is a 4:3 landscape shape. The ratio checks below use 4.0 / 3, and 3.0 / 4
        // once the photo is rotated.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The white block covers x 0 to 80 and y 0 to 60, a quarter of each side. Sampling at 0.1
        // reads (32, 24), which is white, while 0.6 reads (192, 144), which is blue.
        new Canvas(bitmap).drawRect(0, 0, 80, 60, white());
        return HomeTabTest.save(path, bitmap);
    }

    private static Paint white() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        return paint;
    }

    /** Taps Done on the editor's main screen and returns the photo it saved for the arrange screen. */
    private Bitmap done() {
        // On the editor's main screen, backButton acts as Done.
        editor.backButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("file://" + output.getPath(), shadowOf(editor).getResultIntent().getStringExtra("muri"));
        assertTrue(editor.isFinishing());
        // The photo is decoded from disk, so the checks see what was actually written.
        return BitmapFactory.decodeFile(output.getPath());
    }

    private static int at(Bitmap bitmap, double x, double y) {
        // The fractions are multiplied by the size and truncated, so 0.1 on a 320-pixel width
        // gives x 32.
        return bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
    }

    @Test
    public void doneSavesTheWholePhotoAndTheArrangeGridShowsIt() throws Exception {
        // The screenshot is decoded again so that the pixels actually drawn on screen can be read.
        Bitmap screen = BitmapFactory.decodeFile(Host.screenshot(editor, "ImageEditorActivity").getPath());
        int[] shown = new int[2];
        // The window offset turns positions in the image into positions on the screenshot.
        editor.mainImage.getLocationInWindow(shown);
        int width = editor.mainImage.getWidth();
        int height = editor.mainImage.getHeight();
        assertEquals(screen.getWidth(), width);
        // The image is shown at the photo's 4:3 shape, to within 0.05.
        assertEquals(4.0 / 3, (double) width / height, 0.05);
        assertTrue(ImageToVideoMakerActivityTest.near(screen.getPixel(shown[0] + width / 2, shown[1] + height / 2), Color.BLUE));
        // A point one twentieth in from the top-left corner lies inside the white quarter block.
        assertTrue(ImageToVideoMakerActivityTest.near(screen.getPixel(shown[0] + width / 20, shown[1] + height / 20), Color.WHITE));
        // Two pixels in from the bottom-right corner must still be blue, so the photo is not cut
        // short at that edge.
        assertTrue(ImageToVideoMakerActivityTest.near(screen.getPixel(shown[0] + width - 2, shown[1] + height - 2), Color.BLUE));

        Bitmap saved = done();
        assertEquals(4.0 / 3, (double) saved.getWidth() / saved.getHeight(), 0.05);
        // The saved photo is at least the source's 320-pixel width.
        assertTrue(saved.getWidth() >= 320);
        assertTrue(ImageToVideoMakerActivityTest.near(at(saved, 0.6, 0.6), Color.BLUE));
        assertTrue(ImageToVideoMakerActivityTest.near(at(saved, 0.1, 0.1), Color.WHITE));
        // This delivers the editor's result to the arrange screen the way the system would.
        shadowOf(arrange).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The edited file replaces the original path at the same index, both in the shared list
        // and in the grid's adapter.
        assertEquals(output.getPath(), Constants.imagePaths.get(1));
        assertEquals(output.getPath(), arrange.gridView.getAdapter().getItem(1));
        // This wait lets the resizing started by the change finish inside the test.
        ImageArrangeGridActivityTest.awaitResizing();
    }

    @Test
    public void aPhotoThatCannotBeReadClosesTheEditorWithNothingSaved() throws Exception {
        File broken = new File(output.getParentFile(), "broken.jpg");
        // The file has a .jpg name but bytes that are not an image.
        java.nio.file.Files.write(broken.toPath(), "not a photo".getBytes());
        // The intent is a copy of the real one with only "mpath" pointed at the unreadable file.
        ImageEditorActivity closed = Robolectric.buildActivity(ImageEditorActivity.class,
                new Intent(edit.intent).putExtra("mpath", broken.getPath())).setup().get();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    @Test
    public void rotateAndFlipTurnTheWorkingPhoto() {
        Bitmap start = AppState.workingBitmap;
        // Tool button 3 opens the panel with the rotate and flip controls.
        editor.toolButtons.get(3).performClick();
        editor.findViewById(R.id.rotateRight).performClick();
        // A quarter turn swaps the sides, so 320x240 becomes 240x320.
        assertEquals(start.getHeight(), AppState.workingBitmap.getWidth());
        assertEquals(start.getWidth(), AppState.workingBitmap.getHeight());
        editor.findViewById(R.id.rotateLeft).performClick();
        // Turning left after turning right restores the original width.
        assertEquals(start.getWidth(), AppState.workingBitmap.getWidth());
        int left = start.getPixel(1, start.getHeight() / 2);
        editor.findViewById(R.id.flipHorizontal).performClick();
        // A horizontal flip moves the pixel at x 1 to its mirror at width minus 1 minus 1, which
        // is width minus 2.
        assertEquals(left, AppState.workingBitmap.getPixel(start.getWidth() - 2, start.getHeight() / 2));
    }

    @Test
    public void rotateRightThenDoneSavesAPortraitPhoto() {
        editor.toolButtons.get(3).performClick();
        editor.findViewById(R.id.rotateRight).performClick();
        // This tap leaves the rotate panel for the main screen, where done() taps again to save.
        editor.backButton.performClick();
        Bitmap saved = done();
        // After a right turn the saved photo is 240x320, which is 3:4.
        assertEquals(3.0 / 4, (double) saved.getWidth() / saved.getHeight(), 0.05);
        // A clockwise turn carries the white top-left block to the top-right corner, so (0.9, 0.1)
        // is white and (0.1, 0.1) is blue.
        assertTrue(ImageToVideoMakerActivityTest.near(at(saved, 0.9, 0.1), Color.WHITE));
        assertTrue(ImageToVideoMakerActivityTest.near(at(saved, 0.1, 0.1), Color.BLUE));
    }

    @Test
    public void cropMenuOpensTheFreeHandScreenPaintAndCropCutsAndDrawOpensDrawActivity() throws Exception {
        // Tool button 0 opens the crop menu, and its item position picks the crop mode.
        editor.toolButtons.get(0).performClick();
        // Position 1 starts the free-hand crop screen.
        editor.cropMenuItemClickListener.onItemClick(null, null, 1, 1);
        assertEquals(FreeCropActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.toolButtons.get(0).performClick();
        // Position 2 starts paint-and-crop for a result.
        editor.cropMenuItemClickListener.onItemClick(null, null, 2, 2);
        ShadowActivity.IntentForResult paint = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PaintAndCropActivity.class.getName(), paint.intent.getComponent().getClassName());
        Bitmap before = AppState.workingBitmap;
        Activity painting = Robolectric.buildActivity(PaintAndCropActivity.class, paint.intent).setup().get();
        // The paint screen's background shows the working photo at its 4:3 shape.
        Bitmap start = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) painting.findViewById(R.id.paintBackgroundImage)).getDrawable()).getBitmap();
        assertEquals(4.0 / 3, (double) start.getWidth() / start.getHeight(), 0.05);
        Host.screenshot(painting, "PaintAndCropActivity");
        android.view.ViewGroup canvas = (android.view.ViewGroup) painting.findViewById(R.id.Canvas);
        crop.customViews.CropAndDrawScreensTest.stroke(canvas.getChildAt(canvas.getChildCount() - 1));
        painting.findViewById(R.id.actionbar_finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(painting).getResultCode());
        // Handing RESULT_OK back to the editor makes it take up the cut photo. After that, the
        // working bitmap is new and matches currentBitmap.
        shadowOf(editor).receiveResult(paint.intent, Activity.RESULT_OK, new Intent());
        assertTrue(AppState.workingBitmap != before);
        assertEquals(AppState.workingBitmap, editor.currentBitmap);
        // Tool button 2 opens the draw screen.
        editor.toolButtons.get(2).performClick();
        assertEquals(DrawActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropInPlaceCutsThePhoto() throws Exception {
        Bitmap before = AppState.workingBitmap;
        editor.toolButtons.get(0).performClick();
        // Position 0 crops in place and shows one orientation layout for each entry of
        // AppState.cropRatios.
        editor.cropMenuItemClickListener.onItemClick(null, null, 0, 0);
        assertEquals(AppState.cropRatios.length, editor.orientationLayouts.size());
        // This picks the second crop ratio.
        editor.orientationLayouts.get(1).performClick();
        // The condition never holds, so this only idles for up to its 300 ms limit.
        Host.idleUntil(() -> false, 300);
        // This tap applies the crop and returns to the main screen.
        editor.backButton.performClick();
        // The crop must leave fewer pixels than the photo had before.
        assertTrue(AppState.workingBitmap.getWidth() * AppState.workingBitmap.getHeight() < before.getWidth() * before.getHeight());
        assertEquals(AppState.workingBitmap, editor.currentBitmap);
    }

    @Test
    public void typedTextGoesOntoThePhoto() throws Exception {
        Bitmap before = AppState.workingBitmap;
        // Tool button 1 opens the text tools.
        editor.toolButtons.get(1).performClick();
        Host.idleUntil(() -> false, 100);
        editor.textToolButton.performClick();
        editor.textInput.setText("Love");
        // Switching to the zoom tool moves the typed text into the overlay's typeText and empties
        // the input field.
        editor.zoomToolButton.performClick();
        assertEquals("Love", editor.tv.typeText);
        assertEquals("", editor.textInput.getText().toString());
        // This tap draws the text into the working bitmap, which becomes a new instance.
        editor.backButton.performClick();
        assertTrue(AppState.workingBitmap != before);
        assertEquals(AppState.workingBitmap, editor.currentBitmap);
        Bitmap saved = done();
        assertEquals(4.0 / 3, (double) saved.getWidth() / saved.getHeight(), 0.05);
        int text = 0;
        // The scan starts at a quarter of each side. The white block ends exactly there, at 80 of
        // 320 and 60 of 240, so only pixels the text changed count as not blue.
        for (int y = saved.getHeight() / 4; y < saved.getHeight(); y++) {
            for (int x = saved.getWidth() / 4; x < saved.getWidth(); x++) {
                text += ImageToVideoMakerActivityTest.near(saved.getPixel(x, y), Color.BLUE) ? 0 : 1;
            }
        }
        // More than 20 changed pixels counts as text having been drawn.
        assertTrue(text > 20);
    }

    @Test
    public void aStrokeOnTheGesturesOverlayBlursUnderIt() {
        int width = editor.canvasLayout.getWidth();
        int height = editor.canvasLayout.getHeight();
        java.util.ArrayList<android.gesture.GesturePoint> points = new java.util.ArrayList<>();
        // One point every 2 pixels down the whole height, at a quarter of the width, makes a
        // vertical stroke. Each point's time stamp equals its y value, so the points stay in
        // order.
        for (int y = 0; y < height; y += 2) {
            points.add(new android.gesture.GesturePoint(width / 4, y, y));
        }
        android.gesture.Gesture gesture = new android.gesture.Gesture();
        gesture.addStroke(new android.gesture.GestureStroke(points));
        // The gesture callback is called directly with the editor's own overlay.
        editor.onGesturePerformed(editor.gestureOverlay, gesture);
        // The working bitmap is copied to ARGB_4444 before it is compared pixel by pixel with the
        // one mainImage shows.
        Bitmap drawn = AppState.workingBitmap.copy(Bitmap.Config.ARGB_4444, false);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        int changed = 0;
        // Only the area both bitmaps cover is compared, so a size mismatch cannot read out of
        // bounds.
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
