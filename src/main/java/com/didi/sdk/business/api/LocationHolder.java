/*
 * Builds a LocationResult from the driver's current position, read fresh from LocationApi on each
 * call; nothing is kept here.
 */
package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

/** The driver's last position, null while none is known (0, 0). */
public final class LocationHolder {
    private static final LocationHolder INSTANCE = new LocationHolder();

    private LocationHolder() {
    }

    public static LocationHolder instance() {
        return INSTANCE;
    }

    @Nullable
    public LocationApi.LocationResult getLocation() {
        double lat = LocationApi.getInstance().getLat();
        double lng = LocationApi.getInstance().getLng();
        // Only the exact pair (0, 0) counts as unknown; a fix at lat 0, lng 12.5 still gives a
        // result.
        return lat == 0 && lng == 0 ? null : new LocationApi.LocationResult(lat, lng);
    }
}
