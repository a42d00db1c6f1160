package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * The driver's business state: listening on or off, and the stages of an order.
 */
public enum BizState {
    /**
     * Declaration order sets ordinal(); reordering changes every later ordinal.
     */
    USER_DRIVER_START_OFF,
    USER_DRIVER_END_OFF,
    ORDER_PICKUP,
    ORDER_WAIT,
    ORDER_ONTRIP,
    ORDER_COMPLETE,
    ORDER_CANCEL,
    UNKNOWN
}
