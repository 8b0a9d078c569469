package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout.HomeTabTest;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import host.Host;
import host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J29-J37: the video editor opened from the arrange screen's Next, on three photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToVideoMakerActivityTest {
    private valentinedaymoviemaker_ImageToVideoMakerActivity editor;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        AppState.imagePaths.clear();
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/red.jpg", Color.RED).getPath());
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/green.jpg", Color.GREEN).getPath());
        AppState.imagePaths.add(HomeTabTest.photo("DCIM/Love/blue.jpg", Color.BLUE).getPath());
        ImageArrangeGridActivity arrange = Robolectric.buildActivity(ImageArrangeGridActivity.class).setup().get();
        arrange.findViewById(R.id.rightButton).performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(arrange).peekNextStartedActivity() != null, 20000));
        editor = (valentinedaymoviemaker_ImageToVideoMakerActivity) Host.follow(arrange);
        Host.runStartedServices();
    }

    @Test
    public void exportMakesTheVideoAndOpensTheViewer() throws Exception {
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
