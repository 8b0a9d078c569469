/*
 * Stand-in for the app-store update check that the menu runs on resume (an outside store service, not
 * rebuilt here): it finds no update.
 */
package update;

import android.content.Context;

import java.io.IOException;

public class UpdateChecker {
    public UpdateChecker(Context context) {
    }

    /** Asks the store for a newer version of the app; the stand-in finds none. */
    public void checkForUpdate() throws IOException {
    }
}
