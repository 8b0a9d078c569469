/*
 * Stand-in for the ad-consent service (an outside ad service, not rebuilt here): it finds that no consent
 * is required, so the menu does not build its list of promoted apps.
 */
package applist;

import android.content.Context;

public class ConsentManager {
    private static ConsentManager instance;

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public boolean isConsentRequired(Context context) {
        return false;
    }
}
