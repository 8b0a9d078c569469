/*
 * Tests the video editor, opened fresh before each test by openFromArrange. That helper resets the
 * host and the static AppState, puts in red, green and blue photos, taps Next on the arrange
 * screen, follows the started activity and runs the services it started. The static helpers
 * openFromArrange, placeSticker, pickThemeAndMakeItsFrames and near are shared with
 * ImageToVideoExportTest and OnlineListThemeActivityTest. Each test goes through the editor's own
 * buttons and dialogs, then checks the fields and views those controls change: slide length,
 * sticker, music, filter, frame, playback and theme frames.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import drarinor.jamsco.webservice.BitmapUtils;
import drarinor.jamsco.webservice.ImageCreatorService;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout.valentinedaymoviemaker_MusicSelaction;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.StickerListActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout.HomeTabTest;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import host.Host;
import host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The video editor opened from the arrange screen's Next, on three photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageToVideoMakerActivityTest {
    /**
     * Set anew before each test, so no test sees another's editor.
     */
    valentinedaymoviemaker_ImageToVideoMakerActivity editor;

    @Before
    public void setUp() throws Exception {
        editor = openFromArrange();
    }

    /** Three photos through the arrange screen's Next, as a user reaches the video editor. */
    static valentinedaymoviemaker_ImageToVideoMakerActivity openFromArrange() throws Exception {
        Host.setUp();
        // stickers and imagePaths are static and kept between tests, so both are emptied before
        // the photos go in.
        AppState.stickers.clear();
        AppState.imagePaths.clear();
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/red.jpg", Color.RED).getPath());
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/green.jpg", Color.GREEN).getPath());
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/blue.jpg", Color.BLUE).getPath());
        // The arrange screen is built only after the three photos are listed, so it takes all
        // three.
        ImageArrangeGridActivity arrange = Robolectric.buildActivity(ImageArrangeGridActivity.class).setup().get();
        arrange.findViewById(R.id.rightButton).performClick();
        // Next resizes the photos before starting the editor, so the start is polled for up to 20
        // seconds.
        assertTrue(Host.idleUntil(() -> shadowOf(arrange).peekNextStartedActivity() != null, 20000));
        // follow hands back the activity the arrange screen started, here the editor.
        valentinedaymoviemaker_ImageToVideoMakerActivity editor = (valentinedaymoviemaker_ImageToVideoMakerActivity) Host.follow(arrange);
        // Runs the services the editor started during setup before any test goes on.
        Host.runStartedServices();
        return editor;
    }

    @Test
    public void secondsPerSlideButtonAndTypedSecondsSetTheSlideLengthOfTheExport() {
        // This button sets 4 seconds per slide, and three slides give the 12.0 second total. The
        // total label is formatted by the editor's own formatDuration of 12000 ms.
        editor.secondToolButton.performClick();
        assertEquals("4.0", editor.slideSeconds);
        assertEquals("12.0 Seconds", editor.slideDurationLabel.getText().toString());
        assertEquals("4.0", editor.frameSecondsLabel.getText().toString());
        assertEquals(editor.formatDuration(12000), editor.totalTimeLabel.getText().toString());
        // The typed seconds are checked three ways. "5" is taken as 5.0. A value too large leaves
        // the earlier 5.0 unchanged. An empty entry gives 2.0.
        assertEquals("5.0", typeSeconds("5"));
        assertEquals("5.0", typeSeconds("99999999999"));
        assertEquals("2.0", typeSeconds(""));
    }

    /** Types a number of seconds in the custom duration dialog and confirms it. */
    private String typeSeconds(String seconds) {
        // The fifth tool opens the custom duration dialog, which is then the latest dialog.
        editor.fifthToolButton.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_input)).setText(seconds);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        return editor.slideSeconds;
    }

    /** True when the pixel is the colour give or take what JPEG and video coding change. */
    public static boolean near(int pixel, int color) {
        // Each channel must differ by under 60. Pixel (230, 20, 10) against red (255, 0, 0)
        // differs by 25, 20 and 10, so it is near.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 60 && Math.abs(Color.green(pixel) - Color.green(color)) < 60
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
    }

    @Test
    public void thePhoneScreenShowsTheFirstSlideInThePreview() throws Exception {
        // screenshot renders the editor to a file, which is decoded back so window pixels can be
        // read.
        Bitmap screen = BitmapFactory.decodeFile(Host.screenshot(editor, "ImageToVideoMakerActivity").getPath());
        int[] at = new int[2];
        // getLocationInWindow gives the preview's top-left in screenshot coordinates.
        editor.previewLayout.getLocationInWindow(at);
        // The preview must take up more than a third of the screen height.
        assertTrue(editor.previewLayout.getHeight() > screen.getHeight() / 3);
        // A quarter of the way into the preview must be red, the colour of the first photo.
        assertTrue(near(screen.getPixel(at[0] + editor.previewLayout.getWidth() / 4, at[1] + editor.previewLayout.getHeight() / 4), Color.RED));
    }

    @Test
    public void aPickedStickerIsPlacedOnThePreview() throws Exception {
        placeSticker(editor);
        // A width above zero shows the sticker view was laid out, not only added.
        assertTrue(AppState.stickers.get(0).view.getWidth() > 0);
    }

    /** Picks the first sticker of the "love" folder through the sticker list, as a user does, and lets it be laid out. */
    static void placeSticker(valentinedaymoviemaker_ImageToVideoMakerActivity editor) throws Exception {
        // Emptied so the count of 1 below is this sticker alone.
        AppState.stickers.clear();
        editor.stickerButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The sticker picker is started for result with request code 4.
        assertEquals(4, pick.requestCode);
        // Robolectric lists asset folders with their files ("love/heart.png"); a device lists "love".
        assertTrue(pick.intent.getStringExtra("folderName").startsWith("love"));
        // The list is built with the folder name swapped for "love", the form a device passes.
        Activity list = Robolectric.buildActivity(StickerListActivity.class, new Intent(pick.intent).putExtra("folderName", "love")).setup().get();
        // The list's AdapterView is taken as the first child of the content view.
        android.widget.AdapterView<?> stickers = (android.widget.AdapterView<?>) ((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        // Item 0 is clicked with a row view from the adapter, as a tap on the first sticker.
        stickers.performItemClick(stickers.getAdapter().getView(0, null, stickers), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The list's result intent is handed to the editor as the picker's answer.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(1, AppState.stickers.size());
        // The sticker view is added to the preview layout itself.
        assertEquals(editor.previewLayout, AppState.stickers.get(0).view.getParent());
        // The condition is never true, so this just runs the main looper for 100 ms to let layout
        // happen. The result of idleUntil is ignored.
        Host.idleUntil(() -> false, 100);
    }

    @Test
    public void musicPickedThroughTheButtonFillsTheMusicPanel() throws Exception {
        // A 2 second sine song is written under external storage.
        File song = drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout.MusicSelactionTest.song("Music/tune.mp3");
        editor.addMusicButton.performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 5000));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(valentinedaymoviemaker_MusicSelaction.class.getName(), pick.intent.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("MusicFile", song.getPath()).putExtra("audioname", "tune.mp3");
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        assertEquals(android.view.View.VISIBLE, editor.musicPanel.getVisibility());
        assertEquals("tune.mp3", editor.musicNameLabel.getText().toString());
        // The media player's length must match the file's length as read through the media store.
        assertEquals(MediaStoreProvider.durationMs(song), editor.mp.getDuration());
    }

    @Test
    public void aFilterAndAnAssetFrameArePicked() throws Exception {
        editor.toggleManageButton.performClick();
        assertTrue(Host.idleUntil(() -> editor.themeLayouts != null && editor.themeLayouts.size() == 15, 10000));
        // Tapping the image of the fourth filter layout sets index 2; clicking the first layout
        // sets -1.
        Host.tap(editor.themeLayouts.get(3).findViewById(R.id.itemImage));
        assertEquals(2, AppState.selectedFilterIndex);
        editor.themeLayouts.get(0).performClick();
        assertEquals(-1, AppState.selectedFilterIndex);

        editor.toggleEffectsButton.performClick();
        assertTrue(Host.idleUntil(() -> editor.originalLayouts.size() == 2, 10000));
        // Deleting the frame file first means a length above zero later proves the click wrote it
        // again.
        drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.FileUtils.frameFile.delete();
        editor.originalLayouts.get(1).performClick();
        // The frame is applied asynchronously, so the looper is run for 100 ms before checking.
        Host.idleUntil(() -> false, 100);
        assertEquals(1, AppState.selectedFrameIndex);
        // The frame image is sized to cover the whole preview.
        assertEquals(editor.previewLayout.getWidth(), editor.previewButton.getWidth());
        assertEquals(editor.previewLayout.getHeight(), editor.previewButton.getHeight());
        assertTrue(drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.FileUtils.frameFile.length() > 0);
    }

    @Test
    public void theFilterStripIsShownAgainAfterTheMusicButton() {
        // Manage, then image, then manage again must bring the filter strip back into view.
        editor.toggleManageButton.performClick();
        editor.toggleImageButton.performClick();
        editor.toggleManageButton.performClick();
        assertTrue(editor.themeContainer.isShown());
    }

    @Test
    public void previewPlaysAndPauses() throws Exception {
        // Playback may already be running after setup, so it is paused first; the next click then
        // always starts it.
        if (!editor.playbackController.isPaused()) {
            editor.toggleButton.performClick();
        }
        int start = editor.slideSeekBar.getProgress();
        editor.toggleButton.performClick();
        // Starting must move the seek bar at least 5 steps within 10 seconds.
        assertTrue(Host.idleUntil(() -> editor.slideSeekBar.getProgress() >= start + 5, 10000));
        editor.toggleButton.performClick();
        int paused = editor.slideSeekBar.getProgress();
        // If the progress stays the same over 500 ms of looper time, the pause held.
        Host.idleUntil(() -> false, 500);
        assertEquals(paused, editor.slideSeekBar.getProgress());
    }

    @Test
    public void draggingTheSlideSeekBarMovesThePreviewToTheSlideThere() {
        if (!editor.playbackController.isPaused()) {
            editor.toggleButton.performClick();
        }
        // The seek bar's listener is taken from its shadow so a drag can be played out as start,
        // move and stop.
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(editor.slideSeekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(editor.slideSeekBar);
        editor.slideSeekBar.setProgress(2);
        drag.onStopTrackingTouch(editor.slideSeekBar);
        // the third slide is shown, and the one after it comes next
        assertEquals(3, editor.currentSlide);
    }

    /** Picks the third transition theme and runs the service that makes its frames until it has made them all. */
    static void pickThemeAndMakeItsFrames(valentinedaymoviemaker_ImageToVideoMakerActivity editor) throws Exception {
        // Position 2 picks the third theme with a null view, and the preferences take it at once.
        editor.themeList.performItemClick(null, 2, 2);
        assertEquals(editor.themes.get(2), editor.preferences.theme);
        assertTrue(Host.idleUntil(() -> {
            try {
                // Each poll runs any services started since the last one, so the frame-making
                // service is run as soon as it is queued.
                Host.runStartedServices();
            } catch (ClassNotFoundException e) {
                // Rethrown unchecked so a failure inside the lambda ends the wait with an error.
                throw new IllegalStateException(e);
            }
            // The poll ends once the service's static finished flag is set, or after 30 seconds.
            return drarinor.jamsco.webservice.ImageCreatorService.finished;
        }, 30000));
    }

    @Test
    public void aTransitionThemeMakesItsFramesBeforeItsServiceStops() throws Exception {
        editor.themeList.performItemClick(null, 2, 2);
        // The theme click starts ImageCreatorService through the application, so the start intent
        // is read from there.
        assertTrue(Host.idleUntil(() -> shadowOf(editor.getApplication()).peekNextStartedService() != null, 5000));
        Intent start = shadowOf(editor.getApplication()).getNextStartedService();
        // The service is built by hand from that intent with startCommand(0, 1), instead of
        // through runStartedServices.
        ImageCreatorService service = Robolectric.buildService(ImageCreatorService.class, start).create().startCommand(0, 1).get();
        // The service is only done once it stops itself, which must happen within 30 seconds.
        assertTrue(Host.idleUntil(() -> shadowOf(service).isStoppedBySelf(), 30000));
        assertTrue(ImageCreatorService.finished);
        // items holds the paths of the frames made, in order.
        java.util.List<String> frames = editor.preferences.items;
        Bitmap first = BitmapFactory.decodeFile(frames.get(0));
        Bitmap last = BitmapFactory.decodeFile(frames.get(frames.size() - 1));
        // The first frame centre is red and the last is blue, matching the first and third photos.
        assertTrue(near(first.getPixel(first.getWidth() / 2, first.getHeight() / 2), Color.RED));
        assertTrue(near(last.getPixel(last.getWidth() / 2, last.getHeight() / 2), Color.BLUE));
        // a frame already at the video's size comes back from scaling whole
        assertFalse(BitmapUtils.scaleBitmap(first, first.getWidth(), first.getHeight()).isRecycled());
    }
}
