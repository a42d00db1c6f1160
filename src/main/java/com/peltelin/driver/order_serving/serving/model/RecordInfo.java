package com.peltelin.driver.order_serving.serving.model;

import java.io.Serializable;

/**
 * Recording flags the server sends with an order.
 */
public class RecordInfo implements Serializable {
    /** flag 1: the order is recorded. */
    public static final int FLAG_RECORD = 1;

    public int flag;
    /** 1: cached extension recordings end when this order enters the trip. */
    public int clearExtendCache;

    public RecordInfo() {
    }

    /**
     * Sets only flag. clearExtendCache stays 0, so the extension cache is not cleared.
     */
    public RecordInfo(int flag) {
        this.flag = flag;
    }
}
