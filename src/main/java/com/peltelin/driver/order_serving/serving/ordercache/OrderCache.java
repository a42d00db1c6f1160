/*
 * Keeps one process-wide cache of orders keyed by order id, plus a separate currentOrder
 * reference, and answers id, travel and running-state queries over them. Orders enter through
 * addOrder, updateOrder or updateOrders and leave through removeOrder or clearOrders. The setters
 * look an order up by id and change one field in place. Orders with no id are refused on entry and
 * skipped by the isInvalid checks. Status and record changes, bulk updates and unfinished removals
 * are also passed to AudioRecordServingCacheManager, so the recording cache follows this one.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import android.text.TextUtils;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.StringUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderCache {

    /**
     * Holder idiom: instance is built when this class is first initialized, which the JVM does
     * once, on first use.
     */
    public static class SingletonHolder {
        public static final OrderCache instance = new OrderCache();

        private SingletonHolder() {}

        public static OrderCache getInstance() {
            return instance;
        }
    }

    public static OrderCache getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * setCurrentOrder and getCurrentOrder synchronize on this object around currentOrder; other
     * methods here read or assign currentOrder directly.
     */
    public final Object lock = new Object();

    /**
     * ConcurrentHashMap lets the loops below iterate while entries change, and its iteration order
     * is unspecified.
     */
    public final ConcurrentHashMap<String, NOrderInfo> mOrders = new ConcurrentHashMap<>();

    public NOrderInfo currentOrder;

    private OrderCache() {

    }

    /**
     * Returns a new list on each call, so changing it leaves the cache untouched.
     */
    public ArrayList<NOrderInfo> getRunningOrders() {
        ArrayList<NOrderInfo> result = new ArrayList<>();
        for (NOrderInfo orderInfo : mOrders.values()) {
            if (isValid(orderInfo) && orderInfo.isRunning()) {
                result.add(orderInfo);
            }
        }
        return result;
    }

    public void setLateControl(String orderId, OrderLateControl lateControl) {
        NOrderInfo mOrder = getOrder(orderId);
        if (isInvalid(mOrder)) {
            return;
        }

        mOrder.lateControl = lateControl;
    }

    /**
     * Unlike updateOrder, this replaces any entry with the same id without keeping its
     * mLocalOrderData or updating currentOrder.
     */
    public void addOrder(NOrderInfo mOrder) {
        if (isInvalid(mOrder)) {
            return;
        }

        mOrders.put(mOrder.mOrderId, mOrder);
    }

    public NOrderInfo getOrder(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }

        return mOrders.get(orderId);
    }

    public boolean hasOrders() {
        return !mOrders.isEmpty();
    }

    /**
     * Clears currentOrder separately because setCurrentOrder accepts any object, not only one held
     * in the map.
     */
    public void clearGeneralInterceptData() {
        if (currentOrder != null) {
            currentOrder.generalInterceptData = null;
        }
        for (NOrderInfo nOrderInfo : mOrders.values()) {
            if (null != nOrderInfo) {
                nOrderInfo.generalInterceptData = null;
            }
        }
    }

    public void setOrderStatus(String orderId, int status) {
        NOrderInfo mOrder = getOrder(orderId);

        if (isInvalid(mOrder)) {
            return;
        }

        mOrder.mStatus = status;
        // Status and record changes go to the audio record cache; setSerialOid and setLateControl
        // do not.
        AudioRecordServingCacheManager.INSTANCE.updateRecordOrderCache(orderId, mOrder);
    }

    public void setSerialOid(String orderId, String serialOid) {
        NOrderInfo mOrder = getOrder(orderId);

        if (isInvalid(mOrder)) {
            return;
        }

        mOrder.serialOid = serialOid;
    }

    public void setRecordInfo(String orderId, RecordInfo recordInfo) {
        NOrderInfo mOrder = getOrder(orderId);

        if (isInvalid(mOrder)) {
            return;
        }

        mOrder.mRecordInfo = recordInfo;
        AudioRecordServingCacheManager.INSTANCE.updateRecordOrderCache(orderId, mOrder);
    }

    public boolean hasSerialOid(String orderId) {
        NOrderInfo mOrder = getOrder(orderId);

        if (isInvalid(mOrder)) {
            return false;
        }
        return !StringUtil.isEmpty(mOrder.serialOid);
    }

    public void removeOrder(String orderId, boolean isFinishedDel) {

        if (StringUtil.isEmpty(orderId)) {
            return;
        }
        // Removal and the ServingUtil call run even when no order with this id is cached.
        mOrders.remove(orderId);

        ServingUtil.removeServingOrder(orderId);
        // 非完单删除时处理录音缓存
        if (!isFinishedDel) {
            // Only unfinished removals reset this id's audio record cache, with a zero delay.
            AudioRecordServingCacheManager.INSTANCE.initRecordCacheDelayDuration(orderId, 0L, false);
        }
    }

    public ArrayList<NOrderInfo> getOrderListByTravelId(String travelId) {
        ArrayList<NOrderInfo> oids = new ArrayList<>();
        if (StringUtil.isEmpty(travelId)) {
            return oids;
        }
        for (NOrderInfo orderInfo : mOrders.values()) {
            if (null != orderInfo) {
                if (orderInfo.isSameTravelId(travelId)) {
                    // Unlike getOrderIdsByTravelId, only orders for which isTravelling is true are
                    // collected.
                    if (orderInfo.isTravelling()) {
                        oids.add(orderInfo);
                    }
                }
            }
        }
        return oids;
    }

    /**
     * Matches the argument against currentOrder.serialOid, not mOrderId: with serialOid "B",
     * passing "B" returns true.
     */
    public boolean isCurrentSerialOid(String orderId) {
        if (currentOrder == null || StringUtil.isEmpty(orderId)) {
            return false;
        }
        return StringUtil.isEqual(currentOrder.serialOid, orderId);
    }

    /**
     * Only one valid order is examined: if the first one in iteration order is not running, the
     * result is null even when a later order is running.
     */
    public String getFirstRunningOrderId() {
        String orderId = null;

        // 只看第一个有效订单
        for (NOrderInfo mOrder : mOrders.values()) {
            if (isInvalid(mOrder)) {
                continue;
            }

            if (mOrder.isRunning()) {
                orderId = mOrder.mOrderId;
            }
            break;
        }

        return orderId;
    }

    /**
     * Two travelling orders on the current order's travel give a count of 2, so the result is
     * true; a single order gives false.
     */
    public boolean isCarpool() {
        NOrderInfo order = getCurrentOrder();
        return order != null && getOrderCountByTravelId(order.getTravelOid()) > 1;
    }

    public int getOrderCountByTravelId(String oid) {
        return getOrderListByTravelId(oid).size();
    }

    public final boolean isInvalid(NOrderInfo mOrder) {
        return mOrder == null || StringUtil.isEmpty(mOrder.mOrderId);
    }

    public final boolean isValid(NOrderInfo mOrder) {
        return !isInvalid(mOrder);
    }

    /**
     * Returns null for an empty id or when no other valid order is cached; with several, the one
     * returned depends on iteration order.
     */
    public NOrderInfo getOtherOrder(String orderId) {
        if (StringUtil.isEmpty(orderId)) {
            return null;
        }

        for (NOrderInfo mOrder : mOrders.values()) {
            if (isInvalid(mOrder)) {
                continue;
            }
            // Compares the given id with each order's id and returns the first order that
            // does not match.
            if (!orderId.equals(mOrder.mOrderId)) {
                return mOrder;
            }
        }
        return null;
    }

    public boolean hasRunningOrderByTravelId(String oid) {
        if (StringUtil.isEmpty(oid)) {
            return false;
        }

        for (NOrderInfo mOrder : mOrders.values()) {
            if (null != mOrder && mOrder.isSameTravelId(oid)) {
                if (mOrder.isRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    public NOrderInfo getCurrentRunningOrder() {
        if (currentOrder == null) {
            return null;
        }

        if (!currentOrder.isRunning()) {
            return null;
        }
        return currentOrder;
    }

    /**
     * The parameter hides the field, so the loop and initRecordCache use the caller's list, while
     * clearOrders and updateOrder change the cache.
     */
    public void updateOrders(ArrayList<NOrderInfo> mOrders) {
        // Clearing first drops orders missing from the new list; null or empty input leaves the
        // cache empty and skips initRecordCache.
        clearOrders();

        if (mOrders == null || mOrders.isEmpty()) {
            return;
        }

        for (NOrderInfo mOrder : mOrders) {
            if (isInvalid(mOrder)) {
                continue;
            }

            updateOrder(mOrder);
        }
        AudioRecordServingCacheManager.INSTANCE.initRecordCache(mOrders);
    }

    public void setCurrentOrder(NOrderInfo serialOrderInfo) {
        synchronized (lock) {
            this.currentOrder = serialOrderInfo;
        }
    }

    public String getOrderText(String oId) {
        NOrderInfo mOrderInfo = getOrder(oId);
        return mOrderInfo != null ? mOrderInfo.getOrderText() : "";
    }

    /**
     * Returns null for an unknown id and logs the value before returning it.
     */
    public String getPlusData(String orderId) {
        AppLogger.getInstance().info("获取计费plusData——开始");
        NOrderInfo mOrder = getOrder(orderId);

        if (isInvalid(mOrder)) {
            return null;
        } else {
            AppLogger.getInstance().info("计费plusData：" + mOrder.mLocalOrderData.mPlusData);
            return mOrder.mLocalOrderData.mPlusData;
        }
    }

    public void setPlusData(String orderId, String plutusData) {
        NOrderInfo mOrder = getOrder(orderId);

        if (isValid(mOrder)) {
            mOrder.mLocalOrderData.mPlusData = plutusData;
        }
    }

    public NOrderInfo getCurrentOrder() {
        synchronized (lock) {
            return currentOrder;
        }
    }

    /**
     * Merges an incoming order by keeping the cached mLocalOrderData, such as plus data, so local
     * values survive replacement of the order object.
     */
    public void updateOrder(NOrderInfo mOrder) {

        if (!isValid(mOrder)) {
            return;
        }
        NOrderInfo mExistingOrder = mOrders.get(mOrder.mOrderId);

        if (isValid(mExistingOrder)) {
            mOrder.mLocalOrderData = mExistingOrder.mLocalOrderData;
        }

        if (currentOrder != null && mOrder.mOrderId.equals(currentOrder.mOrderId)) {
            // Keeps currentOrder pointing at the newest object for its id.
            currentOrder = mOrder;
        }

        mOrders.put(mOrder.mOrderId, mOrder);
    }

    public void clearOrders() {
        mOrders.clear();
    }

    /**
     * Uses isActive, a separate check from the isRunning used elsewhere.
     */
    public boolean hasActiveOrder() {
        if (!hasOrders()) {
            return false;
        }
        for (NOrderInfo order : mOrders.values()) {
            if (order.isActive()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Joins the ids of all cached orders on the travel, running or not: ids "a" and "b" build
     * "a,b,", and dropping the trailing comma leaves "a,b"; an empty travelId gives "".
     */
    public String getOrderIdsByTravelId(String travelId) {
        StringBuilder builder = new StringBuilder();
        if (StringUtil.isEmpty(travelId)) {
            return builder.toString();
        }
        for (NOrderInfo orderInfo : mOrders.values()) {
            if (null != orderInfo) {
                if (orderInfo.isSameTravelId(travelId)) {
                    builder.append(orderInfo.mOrderId).append(",");
                }
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

}
