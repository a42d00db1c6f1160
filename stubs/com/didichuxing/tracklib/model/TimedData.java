// Stand-in for the maker's tracklib SDK: a cached sample stamped with its time. The cache that holds
// it passes its expiry duration when pruning, so a sample is expired once it is older than that.
package com.didichuxing.tracklib.model;

public class TimedData extends TimestampedData {
    public TimedData(long timeStamp) {
        super(timeStamp, Long.MAX_VALUE);
    }

    @Override
    public boolean isExpire(long expiryMillis) {
        return System.currentTimeMillis() - getTimeStamp() >= expiryMillis;
    }
}
