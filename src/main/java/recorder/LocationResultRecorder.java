package recorder;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/** Writes fused fixes that were dropped, with the reason, to the location log. */
public final class LocationResultRecorder {
    private LocationResultRecorder() {
    }

    public static void record(String reason, DLocation location) {
        // Five fields of the location are read, so a null location throws NullPointerException.
        LogHelper.log("[ESKF] dropped " + reason + " lat=" + location.getLatitude() + " lng=" + location.getLongitude()
                + " acc=" + location.getAccuracy() + " src=" + location.getSource() + " t=" + location.getTime());
    }
}
