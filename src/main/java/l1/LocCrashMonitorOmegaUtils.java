/*
 * Sends crash-monitor events to Omega under a fixed event name, gated by a sampling rate read once
 * from an Apollo toggle. upload checks shouldUpload, then sends the given key and value together
 * with the device model and the current wall-clock time.
 */
package l1;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import device.DeviceInfo;

public class LocCrashMonitorOmegaUtils {
    public final static int SAMPLE_UNSET = -1;
    public final static int SAMPLE_OFF = 0;
    public static final String SAMPLE_KEY = "sample";
    /**
     * Per-1000 sampling rate; SAMPLE_UNSET means the toggle has not been read yet.
     */
    public static int cachedSampleRate = SAMPLE_UNSET;
    public static final String CONTROL_KEY = "loc_crash_monitor_omega_upload_control";
    public final static String ESKF_THREAD_NAME = "eskf_work_thread";
    public final static String FLP_V3_THREAD_NAME = "flp_v3_work_thread";
    public final static String FLP_INTERNAL_THREAD_NAME = "flp_internal_thread";

    public static final String OG_LOC_CRASH_MONITOR = "pub_loc_crash_monitor_bt";

    /**
     * Synchronized on the class, so concurrent upload calls run one at a time.
     */
    public static synchronized void upload(String param, String content) {
        if (shouldUpload()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(param, content);
            params.put("device_model", DeviceInfo.getDeviceModel());
            params.put("sys_time_stamp_ms", System.currentTimeMillis());

            Omega.trackEvent(OG_LOC_CRASH_MONITOR, params);
        }
    }

    public static boolean shouldUpload() {
        // The toggle is read only while the cache is unset; a blocked toggle stores SAMPLE_OFF, so
        // later calls never upload, because the toggle is not read again.
        if (SAMPLE_UNSET == cachedSampleRate) {
            final IToggle toggle = Apollo.getToggle(CONTROL_KEY);
            if (toggle.allow()) {
                cachedSampleRate = toggle.getExperiment().getParam(SAMPLE_KEY, SAMPLE_OFF);
            } else {
                cachedSampleRate = SAMPLE_OFF;
            }
        }
        int sample = cachedSampleRate;
        if (SAMPLE_OFF == sample || SAMPLE_UNSET == sample) { // 不上传
            return false;
        }
        // A cached rate of 300 sends about 3 of every 10 calls.
        return SampleUtils.shouldSample(sample);
    }
}
