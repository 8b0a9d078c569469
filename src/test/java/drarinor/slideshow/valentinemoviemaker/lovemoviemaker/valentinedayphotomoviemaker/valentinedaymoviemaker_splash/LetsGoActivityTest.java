/*
 * Runs LetsGoActivity under Robolectric and checks which screen each tap or start-up opens by
 * reading the intents recorded on the activity's shadow. LetsGo is reached either through the real
 * splash screen or by building it directly. Host.setUp runs before every test, so the local HTTP
 * server answers, the app's requested permissions are granted and storage reads as mounted. The
 * tests that depend on the update check set AppConfig.appPackage and AppConfig.latestVersion
 * before building LetsGo, because those values decide whether it opens the update screen.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** LetsGo's more-apps grid, its button to the menu, and the update screen for a newer version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LetsGoActivityTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, because a test may take permissions away or stop the server.
        Host.setUp();
    }

    /**
     * Polls the main looper for up to 10 s until an activity start is recorded, then pops it; peek
     * leaves the intent queued, get removes it. On a timeout it returns null, and the caller's
     * next dereference fails the test.
     */
    private static Intent next(Activity activity) throws Exception {
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsMoreAppsOpensOneAndGoesOnToTheMenu() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waits up to 15 s, a longer wait than next's, for the splash to start its next screen.
        Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);
        // Pops the splash's recorded intent and builds that activity through a full setup, so
        // letsGo is live and laid out.
        Activity letsGo = Host.follow(splash);
        assertEquals(LetsGoActivity.class, letsGo.getClass());
        RecyclerView apps = (RecyclerView) letsGo.findViewById(R.id.MoreAppRecycle);
        // The list is filled asynchronously from the server's moreapps answer, so the wait must
        // end at the number of entries in that data (2).
        assertTrue(Host.idleUntil(() -> apps.getChildCount() == 2, 5000));
        // Host.tap throws an AssertionError if the title has zero size or lies off the screen, so
        // this also checks that the row is really visible.
        Host.tap(apps.getChildAt(0).findViewById(R.id.title));
        // The store link is built from the tapped entry's package id, and the ids in the server
        // data start with "example.".
        assertTrue(next(letsGo).getDataString().startsWith("https://play.google.com/store/apps/details?id=example."));
        Host.tap(letsGo.findViewById(R.id.lets_go_button));
        // The intent carries only a component, so the check compares class names.
        assertEquals(MainActivity.class.getName(), next(letsGo).getComponent().getClassName());
    }

    @Test
    public void newerVersionOpensUpdateWhoseButtonsOpenTheStoreOrLeave() throws Exception {
        // Sets the package the update check uses; the market link asserted below is built from it.
        AppConfig.appPackage = "drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker";
        // "1.1" is treated as newer: building LetsGo must start UpdateActivity at once, and follow
        // returns it.
        AppConfig.latestVersion = "1.1";
        LetsGoActivity letsGo = Robolectric.buildActivity(LetsGoActivity.class).setup().get();
        Activity update = Host.follow(letsGo);
        assertEquals(UpdateActivity.class, update.getClass());
        update.findViewById(R.id.id_umore).performClick();
        assertEquals("market://details?id=" + AppConfig.appPackage, next(update).getDataString());
        // The update button both starts the store and finishes the update screen.
        assertTrue(update.isFinishing());

        // With "1.0" LetsGo starts nothing, so follow finds no recorded intent and returns null.
        AppConfig.latestVersion = "1.0";
        assertEquals(null, Host.follow(Robolectric.buildActivity(LetsGoActivity.class).setup().get()));
        // Builds the update screen directly, because LetsGo no longer opens it at this version.
        Activity later = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        later.findViewById(R.id.id_later).performClick();
        assertTrue(later.isFinishing());
    }

    @Test
    public void deniedStorageIsAskedForAgainOnlyWhileTheSystemStillAsks() {
        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        // The current package and version "1.0" keep the update screen from opening, so only the
        // permission request is recorded.
        AppConfig.appPackage = RuntimeEnvironment.getApplication().getPackageName();
        AppConfig.latestVersion = "1.0";
        LetsGoActivity letsGo = Robolectric.buildActivity(LetsGoActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(letsGo).getLastRequestedPermission();
        // LetsGo asks for storage at start-up with request code 1, and the result below must use
        // the same code.
        assertEquals(1, asked.requestCode);
        // Only storage[0] gets the rationale flag, so the retry decision follows the write
        // permission.
        shadowOf(letsGo.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        // -1 is PackageManager.PERMISSION_DENIED for both permissions.
        letsGo.onRequestPermissionsResult(1, storage, new int[]{-1, -1});
        ShadowActivity.PermissionsRequest again = shadowOf(letsGo).getLastRequestedPermission();
        // A new request object means LetsGo asked again.
        assertNotSame(asked, again);
        // "don't ask again": the system no longer shows the request
        shadowOf(letsGo.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        letsGo.onRequestPermissionsResult(1, storage, new int[]{-1, -1});
        // The same object as before means no new request was made once the rationale is false.
        assertSame(again, shadowOf(letsGo).getLastRequestedPermission());
    }
}
