package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * Told when the driver's business state changes.
 */
public interface BizStateListener {
    /**
     * Called on whichever thread calls BizManager.onBizStateChanged.
     */
    void onBizStateChanged(BizState state, String driverId, String orderId);
}
