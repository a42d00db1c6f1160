package com.didi.sdk.business.api;

import com.didichuxing.bigdata.dp.locsdk.Utils;

/** The location service's state as other parts read it. */
public final class LocationService {
    private static final LocationService INSTANCE = new LocationService();

    private volatile LocationSettings settings;

    private LocationService() {
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** 1 when the app switch and a system location permission allow locating, else 0. */
    public int getPermissionState() {
        // Read on every call. Nothing is cached here.
        return Utils.getPermissionState(gl0.AppContext.getAppContext());
    }

    /** The configured strategies, null until set (callers then use their defaults). */
    public LocationSettings getSettings() {
        return settings;
    }

    public void setSettings(LocationSettings settings) {
        // The field is volatile, so settings set on one thread are seen by readers on another
        // without locking.
        this.settings = settings;
    }

    /** Answers with the driver's last known position; nothing until there is one. */
    public void requestLocation(LocationApi.BaseLocationListener listener) {
        double lat = LocationServiceProvider.getInstance().getLatitude();
        double lng = LocationServiceProvider.getInstance().getLongitude();
        // Only the all-zero pair counts as "no fix". The listener is called once on the caller's
        // thread, or not at all.
        if (lat != 0 || lng != 0) {
            listener.onLocationUpdate(new LocationApi.LocationResult(lat, lng));
        }
    }
}
