package com.didi.sdk.business.api;

import com.didichuxing.bigdata.dp.locsdk.Utils;

/** The location service's state as other parts read it. */
public final class LocationService {
    private static final LocationService INSTANCE = new LocationService();

    private LocationService() {
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** 1 when the app switch and a system location permission allow locating, else 0. */
    public int getPermissionState() {
        return Utils.getPermissionState(gl0.AppContext.getAppContext());
    }
}
