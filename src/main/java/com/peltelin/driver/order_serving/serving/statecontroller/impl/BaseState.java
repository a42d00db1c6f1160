package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.os.Bundle;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.util.StringUtil;

/** One step of serving an order (its status), driven by the controller of the serving page. */
public abstract class BaseState {
    /**
     * The runtime subclass name, so each state logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    protected IStateController mController;

    public abstract int getStatus();

    /**
     * Must come before showLoading, dismissLoading or proceed, which call mController without a
     * null check.
     */
    public void setController(IStateController controller) {
        mController = controller;
    }

    public void enter(Bundle bundle) {
        AppLogger.getLogger().d(TAG, "enter");
    }

    public void exit() {
    }

    public void resume(Bundle bundle) {
    }

    public void showLoading() {
        mController.showLoading();
    }

    public void dismissLoading() {
        mController.dismissLoading();
    }

    /** Moves on to the next state; from names the caller for the log. */
    public void proceed(Bundle bundle, String from) {
        AppLogger.getLogger().i(TAG, "proceed from " + from);
        // Passes this state's status so the controller knows which state is handing over.
        mController.proceed(getStatus(), bundle);
    }

    /**
     * True when a reply for requestOid no longer fits: another order is current, or the order's
     * status has already reached status.
     */
    public boolean isInvalidStatusOrOrder(String requestOid, String currentOid, int status) {
        NOrderInfo order = OrderCache.getInstance().getOrder(currentOid);
        // Also invalid when the current order is missing from the cache. Example: with status
        // STATUS_CHARGING, an order already at 4, 5, 6 or 7 rejects the reply.
        return !StringUtil.equals(requestOid, currentOid) || order == null || order.mStatus >= status;
    }
}
