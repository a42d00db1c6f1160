// Stand-in for the maker's tracklib SDK: a sample stamped with its time and a lifetime.
package com.didichuxing.tracklib.model;

public class TimestampedData {
    private final long timeStamp;
    private final long lifeMs;

    public TimestampedData(long timeStamp, long lifeMs) {
        this.timeStamp = timeStamp;
        this.lifeMs = lifeMs;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** Expired once its lifetime has passed at the given time. */
    public boolean isExpire(long currentTimeMs) {
        return currentTimeMs - timeStamp >= lifeMs;
    }
}
