package com.didi.sdk.business.api;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Contracts of the location service. */
public interface LocateApi {

    /** 1 BD-09, 2 GCJ-02, 4 WGS-84. */
    @IntDef({1, 2, 4})
    @Retention(RetentionPolicy.SOURCE)
    @interface CoordinateTypeDef {
    }

    /** Told when locating starts or stops; also found through the service registry. */
    interface LocateStatusListener {
        void onLocateStart();

        void onLocateStop();
    }

    /** A source that overrides the position the location SDK reports. */
    interface LocationProvider {
        LatLng get();
    }

    /** A fix as the location service hands it out. */
    interface LocationInfo {
        float getAccuracy();

        double getAltitude();

        float getBearing();

        double getLatitude();

        double getLongitude();

        String getProvider();

        float getSpeed();

        long getTime();

        boolean isGps();

        long getLocalTime();

        String getSource();

        @CoordinateTypeDef
        int getCoordinateType();

        /** getCoordinateType(), by the name some callers use. */
        default int coordinateType() {
            return getCoordinateType();
        }

        /**
         * Declared never null. Its type is whatever the location SDK produced, so callers must
         * cast it to read more than this interface gives.
         */
        @NonNull
        Object getRawLocation();
    }

    /**
     * Both fields are final, so one instance can be shared between threads once built.
     */
    final class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
