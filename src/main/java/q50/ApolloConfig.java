/*
 * Reads remote Apollo toggles that tune tracking: log and network-cache switches, two float limits
 * and an exemption switch. Four methods read parameters from the experiment of the single toggle
 * tracks_config_limit_map. The fifth checks only whether another toggle is allowed. Each falls
 * back to a fixed default when the toggle is missing, disallowed or has no experiment. Nothing is
 * cached, so every call queries the SDK again.
 */
package q50;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloConfig {

    public static boolean isLogEnabled() {
        boolean enable = false;
        IToggle iToggle = Apollo.getToggle("tracks_config_limit_map");
        if (iToggle != null && iToggle.allow()) {
            IExperiment experiment = iToggle.getExperiment();
            if (experiment != null) {
                // Only exactly 1 enables logging. A missing parameter (default 0), 0 or 2 all give
                // false.
                int result = experiment.getParam("enable_log",0);
                if(result == 1){
                    enable = true;
                }
            }
        }
        return enable;
    }

    public static float getCommonLimit() {
        // The same 0.05 serves both as the early default and as the getParam fallback, so a
        // missing parameter and a missing toggle give the same limit.
        float limit = 0.05f;
        IToggle iToggle = Apollo.getToggle("tracks_config_limit_map");
        if (iToggle != null && iToggle.allow()) {
            IExperiment experiment = iToggle.getExperiment();
            if (experiment != null) {
                limit = experiment.getParam("omega_limit_common",0.05f);
            }
        }
        return limit;
    }

    public static float getHeartBeatLimit() {
        float limit = 0.001f;
        IToggle iToggle = Apollo.getToggle("tracks_config_limit_map");
        if (iToggle != null && iToggle.allow()) {
            IExperiment experiment = iToggle.getExperiment();
            if (experiment != null) {
                limit = experiment.getParam("omega_limit_heart_beat",0.001f);
            }
        }
        return limit;
    }

    public static boolean isNetworkCacheEnabled() {
        boolean enable = false;
        IToggle iToggle = Apollo.getToggle("tracks_config_limit_map");
        if (iToggle != null && iToggle.allow()) {
            IExperiment experiment = iToggle.getExperiment();
            if (experiment != null) {
                int result = experiment.getParam("enable_network_cache",0);
                if(result == 1){
                    enable = true;
                }
            }
        }
        return enable;
    }

    public static boolean isExemptDistractionEnabled() {
        boolean bool = false;
        // A separate toggle whose allow state alone decides the result. No experiment parameters
        // are read.
        IToggle iToggle = Apollo.getToggle("tracks_open_exempt_distraction");
        if (iToggle != null && iToggle.allow()) {
            bool = true;
        }
        return bool;
    }
}
