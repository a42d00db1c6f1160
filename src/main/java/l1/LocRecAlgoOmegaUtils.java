/*
 * Tracks locations delivered by the algorithm, timed by each location's ts. It counts them and
 * records gaps of 1.5 seconds or more. Once 15 minutes of ts have passed since the window began,
 * it sends the count and the gaps as one Omega event if VdrConfig allows. All state is static and
 * unsynchronized, so every caller shares one window.
 */
package l1;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import device.DeviceInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.FLPManager;
import vdr.VdrConfig;

public class LocRecAlgoOmegaUtils {

    // 算法没有及时定位到loc 着这里定位1.5秒被认为是一个异常
    public static final long LOC_RECEIVE_FROM_ALGO_DELAY_TIME = 1500;

    /**
     * Maps the ts before each long gap to the gap length in milliseconds.
     */
    public static HashMap<Long, Long> delayInfoMap = new HashMap<Long, Long>();

    // 上次接收到的算法结果时间戳
    public static long lastLocRecFromAlgoTime = 0;

    // 上次上报算法没有及时给到loc omega的时间戳
    public static long lastOmegaUploadTime = 0;

    // hardcoded 上报时机 每隔15分钟
    public final static long OG_UPLOAD_SAMPLE_TIME_MS = 1000 * 60 * 15;
    // 上报埋点名称
    public static final String OG_LOC_RECEIVE_FROM_ALGO = "pub_loc_receive_from_algo_bt";
    // 算法到loc算法结果总数
    public static int locRecFromAlgoCount = 0;

    /**
     * Zeroing both makes the next location start a new window and skip the gap check, while the
     * count and gap map are left as they are.
     */
    public static void resetTimestamps() {
        lastOmegaUploadTime = 0;
        lastLocRecFromAlgoTime = 0;
    }

    public static void resetCounters() {
        locRecFromAlgoCount = 0;
        delayInfoMap.clear();
    }

    public static void onLocationReceived(final DidiVDRLocation loc) {
        locRecFromAlgoCount++;
        long LocGpsTime = loc.ts;
        long curDelay = LocGpsTime - lastLocRecFromAlgoTime;
        // Example: a previous ts of 10000 and a new ts of 12000 give a 2000 ms gap, stored as
        // {10000=2000}; the first location after a reset records nothing.
        if (lastLocRecFromAlgoTime > 0 && curDelay >= LOC_RECEIVE_FROM_ALGO_DELAY_TIME) {
            delayInfoMap.put(lastLocRecFromAlgoTime, curDelay);
        }
        lastLocRecFromAlgoTime = loc.ts;
        if (lastOmegaUploadTime == 0) {
            LogHelper.log("LocRecAlgoOmegaUtils lastOmegaUploadTime is zero,not upload" + loc.ts);
            lastOmegaUploadTime = loc.ts;
        } else {
            if (lastLocRecFromAlgoTime - lastOmegaUploadTime >= OG_UPLOAD_SAMPLE_TIME_MS) {
                boolean shouldUpload = VdrConfig.shouldUploadOmegaEvent();
                if (shouldUpload) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("loc_total_count", locRecFromAlgoCount);
                    if (!delayInfoMap.isEmpty()) {
                        params.put("delay_info_array", delayInfoMap.toString());
                    }
                    params.put("device_model", DeviceInfo.getDeviceModel());
                    params.put("order_id", FLPManager.mOrderId);
                    params.put("driver_state", FLPManager.mDriverState);
                    params.put("is_back_ground", DeviceInfo.isBackground());

                    Omega.trackEvent(OG_LOC_RECEIVE_FROM_ALGO, params);
                }
                // The window restarts and the counters clear whether or not the event was sent.
                lastOmegaUploadTime = loc.ts;
                resetCounters();
            }
        }
    }
}
