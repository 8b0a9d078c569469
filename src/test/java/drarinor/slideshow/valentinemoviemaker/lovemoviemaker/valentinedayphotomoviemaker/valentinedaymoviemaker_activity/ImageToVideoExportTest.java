package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.Host;
import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J37: export makes the video with ffmpeg and opens the viewer (the app then ends its process). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToVideoExportTest {
    @Test
    public void exportMakesTheVideoAndOpensTheViewer() throws Exception {
        valentinedaymoviemaker_ImageToVideoMakerActivity editor = ImageToVideoMakerActivityTest.openFromArrange();
        Host.screenshot(editor, "ImageToVideoMakerActivity");
        editor.playVideoButton.performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 90000));
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(valentinedaymoviemaker_VideoViewActivity.class.getName(), viewer.getComponent().getClassName());
        File video = new File(viewer.getStringExtra("videourl"));
        assertTrue(video.getPath().endsWith(".mp4"));
        assertTrue(MediaStoreProvider.durationMs(video) >= 5000);
    }

}
