/*
 * Answers feature-switch questions by looking up a named remote toggle on every call, with no
 * caching. One debug toggle also carries an experiment parameter that supplies a test URL.
 */
package y4;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloToggles {

    public static final String ERASE_ROUTE_TOGGLE = "android_carpool_sctx_erase_route_toggle";
    public static final String SHOW_TRAFFIC_EVENT_TOGGLE = "android_passenger_show_traffic_event_in_sctx";
    public static final String ROUTE_TRAFFIC_LIGHT_TOGGLE = "android_psg_sctx_route_traffic_light_toogle";
    public static final String NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";

    public static final String DEBUG_URL_SETTING_TOGGLE = "android_sctx_debug_url_setting_toggle";
    public static final String TEST_URL_IP = "test_url_ip";

    public static final String COUNT_UPLOAD = "sctx_count_upload";

    /**
     * Returns true unconditionally; no toggle is consulted.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isEraseRouteEnabled() {
        return Apollo.getToggle(ERASE_ROUTE_TOGGLE).allow();
    }


    public static boolean isShowTrafficEvent() {
        return Apollo.getToggle(SHOW_TRAFFIC_EVENT_TOGGLE).allow();
    }

    public static IToggle getDebugUrlToggle() {
        return Apollo.getToggle(DEBUG_URL_SETTING_TOGGLE);
    }

    /**
     * Yields an empty string when the toggle is null or not allowed; otherwise it reads the
     * test_url_ip parameter, which also defaults to empty, so empty means no test URL in every
     * case.
     */
    public static String getTestUrl(IToggle toggle) {
        if (toggle == null) {
            return "";
        }
        String retUrl = "";
        if (toggle.allow()) {
            retUrl = toggle.getExperiment().getParam(TEST_URL_IP, "");
        }
        return retUrl;
    }

    public static boolean isCountUpload() {
        return Apollo.getToggle(COUNT_UPLOAD).allow();
    }

    public static boolean isRouteTrafficLight() {
        return Apollo.getToggle(ROUTE_TRAFFIC_LIGHT_TOGGLE).allow();
    }
}
