/*
 * Tests the menu screen: its start-up work (folders, the copied song, the reset state and the
 * started service), the screens and intents its buttons start, sharing through the FileProvider,
 * the double back to leave, and the permission result on a first start. setUp builds a fresh
 * MainActivity after Host.setUp. It seeds AppState.imagePaths so that the reset can be seen, and
 * it drains the started-activity queue, so each test's click helper reads only what its own tap
 * started. WebActivity's link handling is tested here as well.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import drarinor.jamsco.mycreation.myCreationtabActivity;
import drarinor.jamsco.service.DailyService;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout.HomeTab;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The menu's start-up and its six buttons (tapped on the phone screen), and the double back to leave. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    /**
     * Rebuilt in setUp for every test, with its started-activity queue already empty.
     */
    private MainActivity menu;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // A left-over path, which the start-up test expects the menu to clear.
        AppState.imagePaths.add("/left/over.jpg");
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop body is empty: each call to getNextStartedActivity pops one recorded intent,
        // until none is left.
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // the system's write-settings screen that the menu asks for at start-up
        }
    }

    /**
     * Taps the view by id, waits up to 5 s for a start and pops it; it returns null if nothing was
     * started.
     */
    private Intent click(int id) throws Exception {
        Host.tap(menu.findViewById(id));
        Host.idleUntil(() -> shadowOf(menu).peekNextStartedActivity() != null, 5000);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startUpMakesFoldersCopiesSongsAndResetsState() {
        // The app folder is named by the folder_name string resource under external storage.
        File app = new File(Environment.getExternalStorageDirectory(), menu.getString(R.string.folder_name));
        assertTrue(new File(app, "NormalVideo").isDirectory());
        assertTrue(new File(app, "AnimatedVideo").isDirectory());
        // A length above zero shows that the song was copied with content, not just created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "valentinesong/music/love_song.mp3").length() > 0);
        assertTrue(AppState.imagePaths.isEmpty());
        // The service start is recorded on the application's shadow, not on the activity's.
        assertEquals(DailyService.class.getName(), shadowOf(menu.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        // This button starts HomeTab for a result, so the test reads it with
        // getNextStartedActivityForResult to see the request code, instead of using click.
        Host.tap(menu.findViewById(R.id.id_shap));
        Host.idleUntil(() -> shadowOf(menu).peekNextStartedActivity() != null, 5000);
        ShadowActivity.IntentForResult start = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(HomeTab.class.getName(), start.intent.getComponent().getClassName());
        assertEquals(99, start.requestCode);
        assertEquals(myCreationtabActivity.class.getName(), click(R.id.id_09).getComponent().getClassName());
        assertEquals(Uri.parse("market://details?id=" + menu.getPackageName()), click(R.id.id_19).getData());
        assertTrue(click(R.id.id_9363).getDataString().startsWith("https://play.google.com/store/apps/developer"));
        assertEquals(WebActivity.class.getName(), click(R.id.id_1).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        // The share button starts a chooser, and the real share intent sits in its EXTRA_INTENT.
        Intent chooser = click(R.id.id_wallp);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The "<package>.provider" authority shows the image is shared through the FileProvider,
        // not as a file path.
        assertEquals(menu.getPackageName() + ".provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("image.png"));
        // The shared image must have been written to the external cache before sharing.
        assertTrue(new File(menu.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        // The first back only shows the toast and keeps the menu open.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        assertEquals("click back again to exit", ShadowToast.getTextOfLatestToast());
        // The second back comes right away, with no looper time passing, and finishes the menu.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void storageGrantedAtTheFirstStartBringsTheSongs() {
        String[] storage = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Denies storage on the application, so the next MainActivity built here sees it as not
        // granted.
        shadowOf(menu.getApplication()).denyPermissions(storage);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
        // A first start without storage asks for it with request code 10.
        assertEquals(10, asked.requestCode);
        // without the permission the copy fails on a device
        File song = new File(Environment.getExternalStorageDirectory(), "valentinesong/music/love_song.mp3");
        // Deletes the song that setUp's menu copied, so that only a copy made in the permission
        // result can bring it back; the assert fails if there was no copy to delete.
        assertTrue(song.delete());
        shadowOf(menu.getApplication()).grantPermissions(storage);
        // A new int array is filled with zeros, and 0 is PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        first.onRequestPermissionsResult(10, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(song.length() > 0);
    }

    @Test
    public void aWebPageLinkThatNoAppOpensLeavesThePage() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class).setup().get();
        // The page's WebView is the first child of the content frame.
        android.webkit.WebView view = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // With activity checking on, a start that no activity resolves throws
        // ActivityNotFoundException, as on a device.
        shadowOf(page.getApplication()).checkActivities(true);
        // The client must report the URL as handled (true) even though nothing can open it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "nothing-opens-this://love"));
        assertFalse(page.isFinishing());
    }
}
