package ExperimentUtils;

import android.content.Context;
import android.util.Log;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

/** The VDR provider's analytics: start status, tunnel fixes and TCN model load failures. */
public final class VdrReporter {
    public static final String OG_VDR_START_STATUS = "pub_vdr_start_status_bt";
    public static final String OG_VDR_TUNNEL_LOC = "pub_vdr_tunnel_loc_bt";
    public static final String OG_VDR_TCN_LOAD_FAIL = "pub_vdr_tcn_load_fail_bt";

    private VdrReporter() {
    }

    /** Status 0 is a start; 101..106 tell why VDR did not start or runs without TCN. */
    public static void reportStatus(Context context, int status, String message, Throwable error) {
        // The stack trace is added only when an error is given, so a plain start carries just
        // status, msg and device_model.
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("msg", message);
        params.put("device_model", DeviceInfo.getDeviceModel());
        if (error != null) {
            params.put("error", Log.getStackTraceString(error));
        }
        Omega.trackEvent(OG_VDR_START_STATUS, params);
    }

    public static void reportMap(Map<String, String> params) {
        // The map's entries become the event's parameters exactly as the caller built them.
        Omega.trackEvent(OG_VDR_TUNNEL_LOC, params);
    }

    public static void reportIntMap(Map<String, Integer> params) {
        // Same pattern for TCN load failures, with integer values.
        Omega.trackEvent(OG_VDR_TCN_LOAD_FAIL, params);
    }
}
