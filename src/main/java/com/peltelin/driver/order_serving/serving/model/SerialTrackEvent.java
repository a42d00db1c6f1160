package com.peltelin.driver.order_serving.serving.model;

/**
 * One step of a serial order as the error monitor sees it: type 1 starts the watch, a later type
 * for the same order ends it. timestamp is in ms.
 */
public class SerialTrackEvent {
    public int eventType;
    public String oid;
    /**
     * Boxed, so it may be null, unlike eventType and timestamp.
     */
    public Boolean isSpeedOrder;
    /**
     * Example: 1700000000000 ms is 1700000000 s.
     */
    public long timestamp;

    public SerialTrackEvent(int eventType, String oid, Boolean isSpeedOrder, long timestamp) {
        this.eventType = eventType;
        this.oid = oid;
        this.isSpeedOrder = isSpeedOrder;
        this.timestamp = timestamp;
    }
}
