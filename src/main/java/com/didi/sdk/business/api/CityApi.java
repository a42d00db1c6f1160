package com.didi.sdk.business.api;

/** The driver's city. */
public interface CityApi {
    /** Told when the city is known or could not be found. */
    interface Callback {
        /**
         * Receives the city's id; onError carries none.
         */
        void onCityChanged(String cityId);

        void onError();
    }
}
