package com.didi.sdk.business.core.broadorder.model;

/** The fields every broad order has: its id, when it arrived and how long it stays valid. */
public class BaseBroadOrder {
    public String mOid;
    /** When the order reached the driver, ms since the epoch. */
    public long receiveTime;
    /** How long the order stays valid after receiveTime, ms; 0 means it does not expire. */
    public long mExpireTime;

    public String getOrderID() {
        return mOid;
    }

    public boolean isExpired() {
        // Example: receiveTime 1000 and mExpireTime 30000 give an order that is expired only once
        // the clock passes 31000; at 31000 exactly it is still valid.
        return mExpireTime > 0 && System.currentTimeMillis() > receiveTime + mExpireTime;
    }
}
