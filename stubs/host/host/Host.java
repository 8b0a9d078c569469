/*
 * Stand-in for the parts of an Android device that Robolectric does not give (the start and the tests
 * register them): the backend server, the media provider, mounted storage, permissions granted as a user grants
 * them, MediaPlayer's media info of real files (length from ffprobe), started services that run, time
 * that passes on the main looper, System.exit as the end of the app's process (the JVM goes on, as
 * Android goes on to the activity on top), a finger's tap on what a screen shows, and a PNG of a screen.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class Host {
    public static final File SCREENS = new File("target/screens");

    private Host() {
    }

    /** Starts the server, registers the media provider, grants the app's permissions and MediaPlayer's media info. */
    public static void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(app.getString(R.string.server_url));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        ShadowMediaPlayer.setMediaInfoProvider(Host::mediaInfo);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (!(System.getSecurityManager() instanceof ExitTrap)) {
            System.setSecurityManager(new ExitTrap());
        }
    }

    /** Thrown where the app calls System.exit: its process ends there. */
    public static final class ProcessExit extends SecurityException {
        ProcessExit(int status) {
            super("System.exit(" + status + ")");
        }
    }

    private static final class ExitTrap extends SecurityManager {
        @Override
        public void checkExit(int status) {
            for (StackTraceElement frame : new Throwable().getStackTrace()) {
                if (frame.getClassName().startsWith("drarinor.")) {
                    throw new ProcessExit(status);
                }
            }
        }

        /**
         * Allows every permission, unlike SecurityManager's own check, which throws where the
         * policy denies one; only exit is intercepted.
         */
        @Override
        public void checkPermission(java.security.Permission permission) {
        }
    }

    private static boolean endedByExit(Throwable error) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause.getClass().getName().equals(ProcessExit.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String name = String.valueOf(field.get(source));
            if (name.startsWith("content:")) {
                Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(name),
                        new String[]{"_data"}, null, null, null);
                name = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : name;
            }
            File file = new File(name.replace("file://", ""));
            if (file.isFile()) {
                return new ShadowMediaPlayer.MediaInfo(MediaStoreProvider.durationMs(file), 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new ShadowMediaPlayer.MediaInfo();
    }

    /** Lets time pass on the main looper, 50 ms a step, until the condition holds or the timeout passes. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } catch (RuntimeException error) {
                if (!endedByExit(error)) {
                    throw error;
                }
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Runs each service that the app started since the last call, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Opens the activity that the given one started last, as Android would, or null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the middle of the view as a finger does, through its window, so the view that the touch reaches there takes it. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.isShown()) {
            throw new AssertionError("no finger can reach " + view + ": " + view.getWidth() + "x" + view.getHeight());
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(view + " lies off the screen at " + x + "," + y);
        }
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a PNG of the activity's window under target/screens and returns it. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
