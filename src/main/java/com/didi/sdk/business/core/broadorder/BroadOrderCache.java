/*
 * Holds the single broad order currently on offer, saves auto broad orders to a per-account
 * key-value store, and delivers result events to registered listeners. setOrder first clears the
 * previous order, which stops its monitor, deletes the stored copy and cancels the manager's clear
 * task. refreshOrder swaps in newer data for the same order id. Every post method drops results
 * whose id does not match the cached order, and several also filter that order through
 * BroadOrderManager. Store writes and removals run asynchronously through Schedulers.
 */
package com.didi.sdk.business.core.broadorder;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AccountManager;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.KvStore;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.OrderStatusApi;
import com.didi.sdk.business.api.StoreFactory;
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.tools.utils.Schedulers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BroadOrderCache implements IBroadOrderCache {
    /**
     * The account id is appended to the store name, so each account gets its own store. The
     * loginStateListener replaces this store when a user logs in.
     */
    public KvStore.Store store = StoreFactory.getInstance().getStore(
            "hh_broadorder_broadOrderCache" + AccountManager.getInstance().getId());

    public static final String TAG = "BroadOrderCache -> ";


    public static final int UNSET = -1;
    /**
     * Stays UNSET until setState is called, and setState also cancels any pending clear task.
     */
    public int state = UNSET;


    public static void log(String msg) {
        AppLogger.getInstance().log(msg);
    }


    /**
     * A concurrent set, so registering the same listener twice keeps one entry. Each post method
     * copies the set into a list before looping, so listeners can add or remove themselves during
     * a callback.
     */
    public final Set<IOnBroadOrderResultListener> resultListeners
            = Collections.newSetFromMap(new ConcurrentHashMap<IOnBroadOrderResultListener, Boolean>());
    /**
     * Writes happen inside synchronized methods. The field is volatile so that notifyOrderServing
     * can read it without taking the lock.
     */
    public volatile BroadOrder order = null;

    @NonNull
    public BroadOrderConfig config;

    public BroadOrderCache(@NonNull BroadOrderConfig config) {

        this.config = config;
        // Java runs field initializers before the constructor body, so both listener fields are
        // already set when they are registered here.
        LocationReportBusinessService.getInstance().addReportListener(reportListener);

        AccountManager.getInstance().addLoginStateListener(loginStateListener);
    }
    public final IReportListener reportListener = new IReportListener() {
        @Override
        public void onReport() {
            BaseBroadOrder order = getOrder();
            // An expired order is reported as canceled from the API using only its id. That path
            // checks the id again, and it does not clear the cache.
            if (order != null && order.isExpired()) {
                AppLogger.getInstance().logWithTag(TAG, "Location Report check broadOrder is expired, post canceled");
                postResultOrderCanceledFromApi(new BroadOrderStriveResult(order.getOrderID()));
            }
        }
    };

    public final LoginApi.LoginStateListener loginStateListener = new LoginApi.LoginStateListener() {
        @Override
        public void onLoginStateChanged(boolean loggedIn) {
            if (loggedIn) {
                // Only a login switches the store; logging out keeps the previous account's store.
                store = StoreFactory.getInstance().getStore(
                        "hh_broadorder_broadOrderCache" + AccountManager.getInstance().getId());
            }
        }
    };


    @Override
    public synchronized void setOrder(@NonNull BroadOrder order) {
        log(TAG + "setOrderV2 " + order.mOid);
        // Clearing first stops the old order's monitor, schedules removal of its stored copy and
        // cancels the clear task before the new order replaces it.
        clear();
        this.order = order;
        saveOrderToLocal(order);
        BroadOrderTechOmegaUtil.startOrderCacheMonitor(order.mOid);
    }

    @Override
    public synchronized void clear() {
        log("BroadOrderCache -> clearV2 ");
        // getOrder is synchronized too, but the lock is reentrant, so calling it from inside clear
        // does not block.
        final BaseBroadOrder order = getOrder();
        BroadOrderTechOmegaUtil.stopOrderCacheMonitor(order == null ? null : order.mOid);
        this.order = null;
        removeStoredOrder();
        cancelClearTask();
    }

    @Override
    public synchronized BroadOrder getOrder() {
        return order;
    }

    // 用同一订单的新数据替换缓存，沿用旧订单的本地字段
    public synchronized boolean refreshOrder(BroadOrder order) {
        // When nothing is cached or the ids differ, for example cached "A" against incoming "B",
        // the method returns false and the cache is unchanged. If the ids match, the incoming
        // object replaces the cached one. The argument must be non-null whenever an order is
        // cached.
        if (this.order == null) {
            return false;
        }
        if (!this.order.mOid.equals(order.mOid)) {
            return false;
        }
        log(TAG + "refreshOrderV2 " + order.mOid);
        // The local fields are copied onto the argument object itself. The caller's instance is
        // modified and then becomes the cached order.
        order.mPullType = this.order.mPullType;
        order.receiveTime = this.order.receiveTime;
        order.mIsSerial = this.order.mIsSerial;
        order.isRecoveryFromCache = this.order.isRecoveryFromCache;
        order.isAutoBroadOrder = this.order.isAutoBroadOrder;
        this.order = order;
        saveOrderToLocal(order);
        return true;
    }

    /**
     * Parse errors are logged and treated as having no stored order. The method returns the order
     * without putting it into the cache, so the caller decides whether to call setOrder.
     */
    public final BroadOrder loadOrderFromLocal() {
        BroadOrder order = null;
        if (store.contains("order")) {
            try {
                order = new Gson().fromJson(store.getString("order", null), BroadOrder.class);
                // Marks the order as restored from disk. refreshOrder later carries this flag over
                // to newer data for the same order.
                order.isRecoveryFromCache = true;
            } catch (Exception e) {
                log(TAG + "loadOrderFromLocal exception: " + e.getLocalizedMessage());
            }
        }
        if (order == null) {
            return null;
        }
        // An expired stored order is deleted, so it will not be offered again on the next load.
        if (order.isExpired()) {
            log(TAG + "loadOrderFromLocal cancel -> expired");
            removeStoredOrder();
            return null;
        }
        log(TAG + "loadOrderFromLocal -> cached");
        return order;
    }

    public final boolean checkPostResultEnable(final String oid) {
        // Gives the same answer as isTheSameOrder and also logs the result.
        boolean enable = isTheSameOrder(oid);
        log(TAG + "postResultEnable " + enable);
        return enable;
    }

    public final boolean isTheSameOrder(final String oid) {
        final BaseBroadOrder order = getOrder();
        // A null cache and an id mismatch both return false, and each is logged with its own
        // reason.
        if (order == null) {
            log(TAG + "isTheSameOrder. false (illegal order cache)");
            return false;
        } else if (!order.mOid.equals(oid)) {
            log(TAG + "isTheSameOrder. false (oid mismatch)");
            return false;
        } else {
            log(TAG + "isTheSameOrder true");
            return true;
        }
    }

    public BroadOrder loadOrder() {
        return loadOrderFromLocal();
    }

    public void setState(int state) {
        // The clear task is cancelled before the new state is recorded.
        cancelClearTask();
        this.state = state;
    }


    @Override
    public void addResultListener(IOnBroadOrderResultListener listener) {
        resultListeners.add(listener);
    }

    @Override
    public void removeResultListener(IOnBroadOrderResultListener listener) {
        resultListeners.remove(listener);
    }

    @Override
    public boolean isEmpty() {
        return getOrder() == null;
    }

    @Override
    public void postResultStriveSucceed(BroadOrderStriveResult result) {
        // Results for another order, or results that arrive when nothing is cached, are dropped.
        // None of the post methods clears the cache.
        if (!isTheSameOrder(result.getOrderID())) return;
        log(TAG + "postResultStriveSucceedV2");
        // The config callback and OrderStatusApi are notified before any listener runs.
        config.onStriveSucceed();
        OrderStatusApi.getInstance().notifyStriveSucceed(result.getOrderID());
        ArrayList<IOnBroadOrderResultListener> listeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : listeners) {
            listener.onStriveSucceed(result);
        }
    }

    public void postResultStriveFailed(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) return;
        log(TAG + "postResultStrivedFailedV2");
        BroadOrder order = getOrder();
        if (order != null) {
            // A failed strive filters the order as strived by another driver before the listeners
            // are told.
            BroadOrderManager.getInstance().filterOrder(order,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
        ArrayList<IOnBroadOrderResultListener> listeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : listeners) {
            listener.onStriveFailed(result);
        }
    }

    @Override
    public void postResultOrderCanceledFromApi(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) return;
        log(TAG + "postResultOrderCanceledFromApiV2");
        ArrayList<IOnBroadOrderResultListener> listeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : listeners) {
            listener.onOrderCanceledFromApi(result);
        }
        // Unlike the failed-strive and push paths, the listeners run here before the order is
        // filtered.
        BroadOrder order = getOrder();
        if (order != null) {
            BroadOrderManager.getInstance().filterOrder(order,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
    }

    public void postResultOrderCanceledFromPush(BroadOrderResultCancelled result) {
        // Push cancellations carry the id in mOrderId rather than through getOrderID.
        if (!isTheSameOrder(result.mOrderId)) return;
        log(TAG + "postResultOrderCanceledFromPushV2");
        BroadOrder order = getOrder();
        if (order != null) {
            BroadOrderManager.getInstance().filterOrder(order,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
        ArrayList<IOnBroadOrderResultListener> listeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : listeners) {
            listener.onOrderCanceledFromPush(result);
        }
    }

    @Override
    public void postResultOrderStrived(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) return;
        log(TAG + "postResultOrderStrivedV2");
        BroadOrder order = getOrder();
        if (order != null) {
            BroadOrderManager.getInstance().filterOrder(order,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
        ArrayList<IOnBroadOrderResultListener> listeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : listeners) {
            listener.onOrderStrived(result);
        }
    }

    public void postResultRefuseSucceed(BroadOrderRefuseResponse response) {
        if (!isTheSameOrder(response.oid)) return;
        log(TAG + "postResultRefuseSucceedV2");
        // Refuse results only notify the listeners; the order is not filtered.
        ArrayList<IOnBroadOrderResultListener> listeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : listeners) {
            listener.onRefuseSucceed(response);
        }
    }

    public void postResultRefuseFailed(BroadOrderRefuseResponse response) {
        if (!isTheSameOrder(response.oid)) return;
        log(TAG + "postResultRefuseFailedV2");
        ArrayList<IOnBroadOrderResultListener> listeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : listeners) {
            listener.onRefuseFailed(response);
        }
    }

    /**
     * Reads the volatile field once without the lock, so the null check and the loop see the same
     * order.
     */
    public void notifyOrderServing() {
        final BroadOrder order = this.order;
        // Unlike the post methods, this does not compare ids. Any cached order is announced to all
        // listeners.
        if (order == null) {
            return;
        }
        ArrayList<IOnBroadOrderResultListener> listeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : listeners) {
            listener.onOrderServing(order.mOid);
        }
    }

    public void cancelClearTask() {
        // A cancel is made only when the manager currently holds a clear task.
        if (BroadOrderManager.getInstance().getClearTask() != null) {
            Schedulers.cancel(BroadOrderManager.getInstance().getClearTask());
        }
    }

    public final void removeStoredOrder() {
        // The removal is scheduled asynchronously, so the stored copy may still exist for a short
        // time after this returns.
        Schedulers.executeAsync(new Runnable() {
            @Override
            public void run() {
                store.remove("order");
            }
        });
    }

    public final void saveOrderToLocal(final BroadOrder order) {
        // Orders that are not auto broad orders are never written, so loadOrderFromLocal can only
        // restore auto broad orders.
        if (!order.isAutoBroadOrder) {
            log(TAG + "needn't re broad order");
            return;
        }
        Schedulers.executeAsync(new Runnable() {
            @Override
            public void run() {
                // The order is serialized when the task runs, not when it is scheduled, so changes
                // made to it in between are included in what gets stored.
                store.putString("order", new Gson().toJson(order));
            }
        });
    }
}
