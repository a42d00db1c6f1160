/*
 * Forwards every read to a live source on each call: the coordinates come from
 * LocationServiceProvider, the city id from CityManager.
 */
package com.didi.sdk.business.api;

/** Position and city under this name: see {@link LocationServiceProvider} and {@link CityManager}. */
public final class LocationProvider {
    private static final LocationProvider INSTANCE = new LocationProvider();

    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public double getLat() {
        return LocationServiceProvider.getInstance().getLatitude();
    }

    public double getLng() {
        return LocationServiceProvider.getInstance().getLongitude();
    }

    /**
     * Reads CityManager, while LocationApi.getCityId reads CityIdUtil.
     */
    public String getCityId() {
        return CityManager.getInstance().getCityId();
    }
}
