/*
 * Server fields of one order plus status-based checks: its phase, the id of its trip, and whether
 * it is recorded; mLocalOrderData starts non-null.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.peltelin.driver.util.StringUtil;

import java.io.Serializable;

/**
 * A serving order as the server sends it, plus data kept only on the device.
 */
public class NOrderInfo extends CommonNOrderInfo implements Serializable, eh.MapSettingCallbacks {
    /**
     * BaseState compares mStatus >= a code, so these values must keep rising with the order's
     * progress.
     */
    public static final int STATUS_WAIT_PICKUP = 1;
    public static final int STATUS_ARRIVED = 2;
    public static final int STATUS_CHARGING = 4;
    public static final int STATUS_PRE_FINISHED = 5;
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_CANCELLED = 7;

    public String baseProductId;
    public int mStatus;
    public String serialOid;
    public String travelId;
    public String orderText;
    public boolean tailwind;
    public RecordInfo mRecordInfo;
    public OrderLateControl lateControl;
    public Object generalInterceptData;
    public LocalOrderData mLocalOrderData = new LocalOrderData();

    /** Data that lives only on the device and survives server refreshes. */
    public static class LocalOrderData implements Serializable {
        public String mPlusData;
    }

    /** Picking up, waiting or in the trip. */
    public int getOrderStatus() {
        return mStatus;
    }

    public boolean isRunning() {
        // Running means status 1, 2 or 4; 5 (pre-finished) counts only for isActive, and 6 or 7
        // for neither.
        return mStatus == STATUS_WAIT_PICKUP || mStatus == STATUS_ARRIVED || isTravelling();
    }

    public boolean isTravelling() {
        return mStatus == STATUS_CHARGING;
    }

    /** Running, or ended but not yet finished. */
    public boolean isActive() {
        return isRunning() || mStatus == STATUS_PRE_FINISHED;
    }

    public String getTravelOid() {
        // A null or empty travelId falls back to the order id, so an order without a trip is its
        // own travel id.
        return StringUtil.isEmpty(travelId) ? mOrderId : travelId;
    }

    public boolean isSameTravelId(String id) {
        // An empty or null id never matches, even when the travel oid is itself empty.
        return !StringUtil.isEmpty(id) && id.equals(getTravelOid());
    }

    public String getOrderText() {
        return orderText == null ? "" : orderText;
    }

    public boolean isTailwind() {
        return tailwind;
    }

    public boolean isRecordable() {
        // Recordable only when record info exists with flag 1; a null mRecordInfo therefore counts
        // as finished in isRecordFinished.
        return mRecordInfo != null && mRecordInfo.flag == RecordInfo.FLAG_RECORD;
    }

    public boolean isRecordFinished() {
        return !isRecordable();
    }

    public boolean needClearExtendCache() {
        return mRecordInfo != null && mRecordInfo.clearExtendCache == 1;
    }
}
