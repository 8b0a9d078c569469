/*
 * Covers online frames from both ends. The first test lets the online screen load its one-item
 * list, taps it, and checks that the frame is stored under files/VideoFrame/hearts with its
 * dimen.txt. It also checks that AppState is flagged for restore and that HomeTab is opened. The
 * second test writes the same files from the stub server folder and sets the same two flags, then
 * opens the editor and checks it applied the frame and cleared the flag. What the first test
 * writes is therefore exactly what the second feeds in.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout.HomeTab;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The online frames screen downloads a server frame; the video editor opens with it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineListThemeActivityTest {
    @Test
    public void downloadsAServerFrameAndAppliesIt() throws Exception {
        Host.setUp();
        valentinedaymoviemaker_OnlineListThemeActivity frames = Robolectric.buildActivity(valentinedaymoviemaker_OnlineListThemeActivity.class).setup().get();
        ListView list = (ListView) frames.findViewById(R.id.frameList);
        // The list fills asynchronously and must hold the one server frame.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getCount() == 1, 10000));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // After the tap the screen finishes once the download is done.
        assertTrue(Host.idleUntil(() -> frames.isFinishing(), 10000));
        File folder = new File(frames.getFilesDir(), "VideoFrame/hearts");
        assertTrue(new File(folder, "frame.png").length() > 0);
        // trim drops the whitespace around the four numbers.
        assertEquals("5 5 5 5", new String(java.nio.file.Files.readAllBytes(new File(folder, "dimen.txt").toPath())).trim());
        assertTrue(AppState.pendingFrameRestore);
        assertEquals(folder.getPath(), AppState.savedFramePath);
        assertEquals(HomeTab.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVideoEditorOpensWithTheDownloadedFrame() throws Exception {
        Host.setUp();
        File folder = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "VideoFrame/hearts");
        folder.mkdirs();
        // The path is relative, so it resolves against the working directory the tests run in.
        java.nio.file.Files.copy(new File("stubs/host/server/frames/hearts/frame.png").toPath(), new File(folder, "frame.png").toPath());
        java.nio.file.Files.copy(new File("stubs/host/server/frames/hearts/dimen.txt").toPath(), new File(folder, "dimen.txt").toPath());
        // Set the way the download leaves them, so the editor starts as after a download.
        AppState.pendingFrameRestore = true;
        AppState.savedFramePath = folder.getPath();
        valentinedaymoviemaker_ImageToVideoMakerActivity editor = ImageToVideoMakerActivityTest.openFromArrange();
        // The frame is applied asynchronously, and the preview shows a drawable once it is done.
        assertTrue(Host.idleUntil(() -> editor.previewButton.getDrawable() != null, 10000));
        assertTrue(AppState.selectedFrameIndex > -1);
        // The editor clears the flag after applying the frame.
        assertTrue(!AppState.pendingFrameRestore);
    }
}
