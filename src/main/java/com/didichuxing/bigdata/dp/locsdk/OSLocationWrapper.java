package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/**
 * A system fix as the GPS manager hands it on, with the local time it arrived.
 */
public class OSLocationWrapper {
    private final Location location;
    /**
     * Stamped by the receiver when the fix arrives. This can differ from location.getTime(), which
     * is the fix's own time.
     */
    private final long time;

    public OSLocationWrapper(Location location, long time) {
        this.location = location;
        this.time = time;
    }

    public Location getLocation() {
        return location;
    }

    /** Arrival time in ms. */
    public long getTime() {
        return time;
    }
}
