package pelverio;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** Nav location settings from the toggle service. */
public final class NavConfig {
    public static final String TOGGLE_NEW_LOCATION = "map_navi_use_new_location";

    private NavConfig() {
    }

    /** Read the fix through the business helper (with a freshness limit) rather than the location manager. */
    public static boolean useNewLocation() {
        // Read on each call, so a toggle change applies to the next location reading.
        return Apollo.getToggle(TOGGLE_NEW_LOCATION).allow();
    }

    /** How old, in seconds, a fix may be and still count; 10 unless the toggle says otherwise. */
    public static int getLocationValidSeconds() {
        IToggle toggle = Apollo.getToggle(TOGGLE_NEW_LOCATION);
        // The experiment param is read only while the toggle is on; off, or no param, gives 10
        // seconds.
        return toggle.allow() ? toggle.getExperiment().getParam("valid_seconds", 10) : 10;
    }
}
