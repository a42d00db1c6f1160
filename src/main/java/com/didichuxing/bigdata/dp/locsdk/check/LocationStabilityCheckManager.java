package com.didichuxing.bigdata.dp.locsdk.check;

/**
 * Watches location stability while the fusion providers run: on between start and stop, with the
 * driver state it last heard.
 */
public final class LocationStabilityCheckManager {
    public static final LocationStabilityCheckManager INSTANCE = new LocationStabilityCheckManager();

    /**
     * Volatile, because start, stop and the state may be set from different threads.
     */
    private volatile boolean running;
    /**
     * Integer.MIN_VALUE until onDriverState is first called, which sets it apart from the -1
     * default elsewhere.
     */
    private volatile int driverState = Integer.MIN_VALUE;

    private LocationStabilityCheckManager() {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void onDriverState(int state) {
        driverState = state;
    }
}
