package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.location.CityIdUtil;

/** The driver's position and city as other parts read them, and the city-id contracts. */
public final class LocationApi {
    private static final LocationApi INSTANCE = new LocationApi();

    private LocationApi() {
    }

    public static LocationApi getInstance() {
        return INSTANCE;
    }

    /** The resolved city id, "" while unknown. */
    public String getCityId() {
        // Reads CityIdUtil, while LocationProvider.getCityId reads CityManager. Keep related
        // callers on the same one.
        return CityIdUtil.getInstance().getCityId();
    }

    public double getLat() {
        // Each call resolves the position afresh, so getLat then getLng may come from two
        // different fixes.
        return LocationServiceProvider.getInstance().getLatitude();
    }

    public double getLng() {
        return LocationServiceProvider.getInstance().getLongitude();
    }

    /** Answers one city-id request. */
    public interface CityIdCallback {
        /**
         * cityId is declared non-null. Failures come through onCityIdFailed.
         */
        void onCityIdResolved(@NonNull String cityId);

        void onCityIdFailed();
    }

    /** Told each time the city id changes. */
    public interface CityIdListener {
        void onCityIdChanged(String cityId);
    }

    /** A position handed to a location request. */
    public static class LocationResult {
        public final double latitude;
        public final double longitude;

        public LocationResult(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Receives the answer to a location request. */
    public abstract static class BaseLocationListener {
        public abstract void onLocationUpdate(LocationResult location);
    }
}
