/*
 * Drives the photo arrange screen under Robolectric, using photos listed in the static
 * AppState.imagePaths. setUp resets the host and seeds two coloured photos. Tests that need three
 * add a blue one before building the activity, because the grid is filled from the list as it
 * stands at setup. Each test reaches the screen the way a user does, waiting out the resize dialog
 * before it taps. It then checks the slides Next writes, the drag, remove and edit paths, and the
 * toast shown when there are too few photos.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout.HomeTabTest;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The arrange grid of the picked photos, drag, remove, edit, scale modes, and Next to the video editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageArrangeGridActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // imagePaths is static and outlives a test, so it is emptied before seeding; otherwise an
        // earlier test's paths would show up in this grid.
        AppState.imagePaths.clear();
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/red.jpg", Color.RED).getPath());
        // Only two photos are seeded, which is what makes nextNeedsThreePhotos reach its toast;
        // the other tests add the third themselves.
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/green.jpg", Color.GREEN).getPath());
    }

    /**
     * Waits until the arrange screen's modal "Resizing images.." dialog has closed, as a user must before the next tap;
     * a resize left running would end in a later test.
     */
    public static void awaitResizing() throws InterruptedException {
        // idleUntil polls for up to 10 seconds, and assertTrue fails the test if the dialog is
        // still up then. It looks at the latest dialog, so the resize dialog must be the most
        // recent one shown.
        assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    @Test
    public void nextWritesASquareSlidePerPhotoAndOpensTheVideoEditor() throws Exception {
        // Added before buildActivity so the screen counts three photos, giving the label "(3)" and
        // three adapter items.
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/blue.jpg", Color.BLUE).getPath());
        ImageArrangeGridActivity arrange = Robolectric.buildActivity(ImageArrangeGridActivity.class).setup().get();
        assertEquals("(3)", arrange.countText.getText().toString());
        assertEquals(3, arrange.gridView.getAdapter().getCount());
        Host.screenshot(arrange, "ImageArrangeGridActivity");
        // The fit-xy button is checked through the shared scale mode it sets, here 2.
        arrange.findViewById(R.id.fitXyButton).performClick();
        assertEquals(2, AppState.scaleMode);
        arrange.findViewById(R.id.rightButton).performClick();
        // Next resizes first and only then starts the editor, so the started activity is polled
        // for rather than read at once.
        assertTrue(Host.idleUntil(() -> shadowOf(arrange).peekNextStartedActivity() != null, 20000));
        ShadowActivity.IntentForResult next = shadowOf(arrange).getNextStartedActivityForResult();
        assertEquals(valentinedaymoviemaker_ImageToVideoMakerActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(111, next.requestCode);
        File temp = new File(Environment.getExternalStorageDirectory(), arrange.getString(R.string.app_name) + "/temp");
        for (int i = 0; i <= 3; i++) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            // With inJustDecodeBounds only the width and height are read into outWidth and
            // outHeight, and no pixels are decoded.
            size.inJustDecodeBounds = true;
            // "%05d" pads the index to five digits, so i = 2 names slide_00002.jpg in the temp
            // folder.
            BitmapFactory.decodeFile(new File(temp, String.format("slide_%05d.jpg", i)).getPath(), size);
            assertEquals(AppState.getSize(), size.outWidth);
            assertEquals(size.outWidth, size.outHeight);
        }
    }

    @Test
    public void dragRemoveAndEditWorkOnThePickedPhotos() throws Exception {
        // The paths are kept before the drag so the new order can be checked by value, whatever
        // index each ends at.
        String red = AppState.imagePaths.get(0);
        String green = AppState.imagePaths.get(1);
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/blue.jpg", Color.BLUE).getPath());
        ImageArrangeGridActivity arrange = Robolectric.buildActivity(ImageArrangeGridActivity.class).setup().get();
        // The resize dialog is modal, so the grid is only touched after it closes.
        awaitResizing();
        View first = arrange.gridView.getChildAt(0);
        View third = arrange.gridView.getChildAt(2);
        // The long click starts the drag from position 0. The move and the up land one pixel
        // inside the third cell, so red is dropped at index 2.
        arrange.gridView.getOnItemLongClickListener().onItemLongClick(arrange.gridView, first, 0, 0);
        arrange.gridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, third.getLeft() + 1, third.getTop() + 1, 0));
        arrange.gridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, third.getLeft() + 1, third.getTop() + 1, 0));
        assertEquals(red, AppState.imagePaths.get(2));

        // After the drag the list reads green, blue, red; removing the cell at index 1 and
        // confirming the dialog leaves green then red.
        arrange.gridView.getChildAt(1).findViewById(R.id.item_removeImage).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal shows up in imagePaths asynchronously, so its size is polled for up to 2
        // seconds.
        assertTrue(Host.idleUntil(() -> AppState.imagePaths.size() == 2, 2000));
        assertEquals(green, AppState.imagePaths.get(0));
        assertEquals(red, AppState.imagePaths.get(1));

        arrange.gridView.getChildAt(1).findViewById(R.id.item_select).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(arrange).getNextStartedActivityForResult();
        assertEquals(drarinor.jamsco.ImageEditorActivity.class.getName(), edit.intent.getComponent().getClassName());
        String output = edit.intent.getStringExtra("output");
        // photo takes a path relative to external storage, so the storage path and its following
        // slash are cut off. A yellow photo is then written where the editor was told to save.
        HomeTabTest.photo(output.substring(Environment.getExternalStorageDirectory().getPath().length() + 1), Color.YELLOW);
        // The result intent is empty, yet index 1 becomes the output path, so the screen takes the
        // path from the extra it sent rather than from the result.
        shadowOf(arrange).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        assertEquals(output, AppState.imagePaths.get(1));
        // The edited photo is resized again, and the wait lets that finish inside this test.
        awaitResizing();
    }

    @Test
    public void nextNeedsThreePhotos() throws Exception {
        // Only setUp's two photos are in the list here.
        ImageArrangeGridActivity arrange = Robolectric.buildActivity(ImageArrangeGridActivity.class).setup().get();
        awaitResizing();
        arrange.findViewById(R.id.rightButton).performClick();
        assertEquals("Select At Least 3 Images..", ShadowToast.getTextOfLatestToast());
    }
}
