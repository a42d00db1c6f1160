// Stand-in for the maker's native fusion (ESKF) library's JNI entry points: no .so here, so the
// calls take the inputs and do nothing with them; fused fixes reach Java through NativeUtils.
package com.didi.flp.v3.jni;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

public final class JniUtils {
    private JniUtils() {
    }

    public static void initWrapper(int logLevel, boolean isDebug, boolean isMinSystem, boolean isUseGnss,
                                   int fusionVersion, boolean is84) {
    }

    public static void startVDR() {
    }

    public static void stopVDR() {
    }

    public static void setEphFilePath(String path) {
    }

    public static void updateOrderStage(int orderStage) {
    }

    public static void updateRouteIds(long[] allRouteID, long currentRouteID) {
    }

    public static void resetRoutes() {
    }

    public static void updateOrder(int orderStartFlag, String orderId) {
    }

    public static void updateLocation(Location location) {
    }

    public static void updateWifiLocation(DidiWifiLocation location) {
    }

    public static void setGNSSMeasurements(String measurements) {
    }

    public static void updateData(byte[] data) {
    }

    public static void updateFlag(int flag) {
    }
}
