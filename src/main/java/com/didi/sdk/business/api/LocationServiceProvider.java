package com.didi.sdk.business.api;

/** The driver's last known position, as the location service reports it (0 before any fix). */
public final class LocationServiceProvider {
    private static final LocationServiceProvider INSTANCE = new LocationServiceProvider();
    private volatile double latitude;
    private volatile double longitude;

    private LocationServiceProvider() {
    }

    public static LocationServiceProvider getInstance() {
        return INSTANCE;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void update(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
