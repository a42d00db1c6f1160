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

    /** The location service's answer (provider, last fix, cached position), else the reported one. */
    private LocateApi.LatLng resolved() {
        // Without an application context the resolver is not asked, and the values given to
        // update() are returned.
        return gl0.AppContext.getAppContext() == null ? null
                : com.didi.sdk.foundation.location.DiLocateManager.getInstance().resolveLatLng();
    }

    public double getLatitude() {
        LocateApi.LatLng p = resolved();
        // A non-null resolved position always wins over the one given to update().
        return p != null ? p.latitude : latitude;
    }

    public double getLongitude() {
        LocateApi.LatLng p = resolved();
        return p != null ? p.longitude : longitude;
    }

    /**
     * The two fields are written one after the other, so a reader may see the new latitude with
     * the old longitude.
     */
    public void update(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
