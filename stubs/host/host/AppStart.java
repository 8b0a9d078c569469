/*
 * The start: launches the app under Robolectric as Android would from the launcher, with the host
 * stand-ins registered, follows the screens it opens and saves a PNG of each under target/screens.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import android.app.Activity;
import android.content.Intent;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.setUp();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker",
                        SplashScreenActivity.class.getName());
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        for (int step = 1; screen != null && step <= 3; step++) {
            System.out.println("screen " + step + ": " + screen.getClass().getSimpleName() + " -> "
                    + Host.screenshot(screen, step + "-" + screen.getClass().getSimpleName()));
            Activity current = screen;
            Host.idleUntil(() -> org.robolectric.Shadows.shadowOf(current).peekNextStartedActivity() != null, 10000);
            Host.runStartedServices();
            screen = Host.follow(current);
        }
    }
}
