package com.didi.sdk.business.api;

/** Map service contract; holds the place record that callers pass around. */
public interface MapServiceProvider {

    /** A place on the map by its coordinates. */
    class Poi {
        /**
         * Mutable fields, 0 until set.
         */
        public double latitude;
        public double longitude;
    }
}
