/*
 * Builds the splash screen, which asks the local server for the app's settings, and reads the
 * first screen it starts. The server answers from setting.json, filtered by the posted package
 * name. A readable setting opens LetsGo and stores the version. Settings that cannot be parsed, or
 * a request that fails, open the menu instead.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.BackendServer;
import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash reads the server's settings and opens LetsGo when the flag is on, the menu on an error. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    /**
     * Runs the full lifecycle so the splash sends its request, waits up to 15 s, and pops the
     * started intent.
     */
    private Intent nextScreen() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void flagOnOpensLetsGo() throws Exception {
        assertEquals(LetsGoActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The splash stores the version it read into AppConfig.latestVersion, and "1.0" is the
        // value for the app's entry in setting.json.
        assertEquals("1.0", AppConfig.latestVersion);
    }

    @Test
    public void settingsThatCannotBeReadOpenMenu() throws Exception {
        // Built without setup, so onCreate does not run and the splash sends no request of its
        // own.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        // An entry that has only packagename lacks the fields the listener reads, so parsing fails
        // and the splash falls back to the menu.
        new SettingsResponseListener(splash).onResponse("{\"setting\":[{\"packagename\":\"" + splash.getPackageName() + "\"}]}");
        Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorOpensMenu() throws Exception {
        // With no server the settings request fails; the next test's Host.setUp starts it again,
        // because stop cleared the stored server.
        BackendServer.stop();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
