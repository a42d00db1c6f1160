/*
 * Keeps navigation state in static fields shared across the whole process, extending
 * navdata.BaseNaviState; the setters are plain assignments without synchronization.
 */
package navmap;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

public class NaviState extends navdata.BaseNaviState {
    public static LatLng lastBindPos4Wayout = new LatLng(0, 0);
    public static int chooseOldRouteTimes = 0;
    public static long carBindGpsTime4Wayout;
    public static long carBindPhoneTime4Wayout;
    public static long carindex4Wayout;
    public static int toastBehavior = 0;
    public static int mainSideYaw = 0;
    public static int yawToCandidaRoute = 0;
    public static String osVersionTag = null;
    public static String driverId = "";
    public static String mapVersion = "";

    /**
     * Writes carpos, which is declared in BaseNaviState rather than here.
     */
    public static void setCarPosition(LatLng pos) {
        carpos = pos;
    }

    /**
     * Built once from "A" plus HWSystem.getOSVersion() and cached in osVersionTag; later calls
     * skip the lookup unless the field is set back to null.
     */
    public static String getOsVersionTag() {
        if (null == osVersionTag) {
            osVersionTag = "A" + HWSystem.getOSVersion();
        }
        return osVersionTag;
    }

    public static void setDriverId(String newDriverId) {
        driverId = newDriverId;
    }

    public static void setMapVersion(String ver) {
        mapVersion = ver;
    }

    public static String getDriverId() {
        return driverId;
    }
}
