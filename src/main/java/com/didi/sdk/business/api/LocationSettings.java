package com.didi.sdk.business.api;

/** The location service's configured strategies; null parts mean "use the defaults". */
public class LocationSettings {
    public Strategy strategy;

    public Strategy getStrategy() {
        return strategy;
    }

    public static class Strategy {
        /**
         * A null here, a null strategy or null settings all mean the default city-id strategy.
         */
        public CityIdStrategy cityIdStrategy;

        public CityIdStrategy getCityIdStrategy() {
            return cityIdStrategy;
        }
    }

    public static class CityIdStrategy {
        /** Milliseconds between city-id refreshes. */
        public long refreshInterval;
        /**
         * 0 unless set.
         */
        public int retryCount;

        public long getRefreshInterval() {
            return refreshInterval;
        }

        public int getRetryCount() {
            return retryCount;
        }
    }
}
