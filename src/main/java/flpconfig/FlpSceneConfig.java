package flpconfig;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The all-scene fusion setting: whether fusion runs in every scene (remote toggle
 * "locsdk_flp_all_scene") and the delay its "delay_time" parameter gives (ms, 0 by default).
 */
public final class FlpSceneConfig {
    private static final String TOGGLE = "locsdk_flp_all_scene";

    private FlpSceneConfig() {
    }

    public static boolean isAllSceneEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    public static int getAllSceneDelayTime() {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        // While the toggle is off, the delay is 0 and delay_time is not read.
        return toggle.allow() ? toggle.getExperiment().getParam("delay_time", 0) : 0;
    }
}
