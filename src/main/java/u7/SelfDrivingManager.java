package u7;

import config.SelfDrivingPreferences;

/** Holds the self-driving module's state; destroy drops it. */
public final class SelfDrivingManager {
    private SelfDrivingManager() {
    }

    /** Releases the module's stored preferences; a later use opens them afresh. */
    public static void destroy() {
        // The instance may never have been created, so it is checked for null before release.
        SelfDrivingPreferences prefs = SelfDrivingPreferences.instance;
        if (prefs != null) {
            prefs.release();
        }
    }
}
