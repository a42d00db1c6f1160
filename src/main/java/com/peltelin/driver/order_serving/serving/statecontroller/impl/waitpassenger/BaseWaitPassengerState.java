/*
 * Runs the wait-for-passenger stage of a trip's state machine and starts charging for the order.
 * Entering registers a local broadcast receiver. Resuming, or an interrupt callback for the same
 * order, calls startOff. startOff shows loading, broadcasts a pre-change notice and sends the
 * begin-charge request. The request callback passes results to handleChargeResponse. On errno 0 it
 * either opens an intercept page or stores the result and calls proceed; other codes go to
 * conflict handling or an error toast. mRunCallback and the receiver are tied by
 * mReceiverRegistered, so repeated register or unregister calls act only once.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.api.WebOptions;
import com.didi.sdk.business.view.toast.ToastUtil;
import com.didi.sdk.foundation.hybrid.module.BusinessModule;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.ReportUtil;
import com.peltelin.driver.util.StringUtil;

/**
 * 乘客等待（接驾）状态基类
 */
public abstract class BaseWaitPassengerState extends BaseState {

    /**
     * Built by createRunCallback when the receiver is registered and set to null on unregister.
     * The receiver invokes it only while it is non-null.
     */
    public BusinessModule.RunCallback mRunCallback;

    /**
     * 是否已注册广播
     */
    public boolean mReceiverRegistered;

    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public void enter(Bundle bundle) {
        CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // With no current order, neither super.enter nor registration runs, so a later exit finds
        // mReceiverRegistered false and skips unregistering.
        if (order == null) return;

        super.enter(bundle);

        // Registration uses mController.getContext(), so setController must have run before enter.
        registerInterruptReceiver();
    }

    @Override
    public void exit() {
        super.exit();
        AppLogger.getLogger().d(TAG, "WaitPassengerState === exit()");
        unregisterInterruptReceiver();
    }

    @Override
    public void resume(Bundle bundle) {
        CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) return;
        // Resuming re-sends begin-charge directly and does not re-register the receiver.
        startOff();
    }

    public void handleError(final String msg) {
        dismissLoading();
        showChargeError(msg);
    }

    /**
     * The orderId captured here is passed to handleChargeResponse as sceneTag, so responses are
     * tied to the order the request was sent for.
     */
    public NetRequestCallback<NOrderBeginChargeResponse> createBeginChargeCallback(final String orderId) {
        return new TravelBaseResponseListener<NOrderBeginChargeResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderBeginChargeResponse response) {
                handleChargeResponse(response, orderId);
                // A null response is reported with errno -10000.
                int errno = (response != null) ? response.errno : -10000;
                ReportUtil.reportServingRequestResponse(
                        "dBeginCharge", orderId, errno);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                // A null error response gives a null message, so showChargeError falls back to the
                // default string resource.
                handleError(response != null ? response.errmsg : null);
                int errno = (response != null) ? response.errno : -10000;
                ReportUtil.reportServingRequestResponse(
                        "dBeginCharge", orderId, errno);
            }
        };
    }

    /**
     * 执行开始计价：显示加载并请求开始计费接口
     */
    public void startOff() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null && !StringUtil.isEmpty(order.mOrderId)) {
            AppLogger.getLogger().i("click startoff, try to send beginCharge");
            showLoading();
            // The pre-change broadcast goes out before the request is sent, not after its response
            // arrives.
            Intent intent = new Intent("action_order_status_pre_changed");
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
            new RequestHttpBiz().requestBeginCharge(order, createBeginChargeCallback(order.mOrderId));
        } else {
            AppLogger.getLogger().i("Error , try to send beginCharge mOrder = null ");
        }
    }

    public void handleChargeSuccess(final NOrderBeginChargeResponse response, final String sceneTag) {
        // The check only logs a warning on mismatch; success handling continues either way.
        checkInvalidResponse(sceneTag);
        // The old record cache is cleared before the new recordInfo, if present, is stored under
        // sceneTag.
        AudioRecordServingCacheManager.INSTANCE.clearRecordCache();
        if (response != null && response.data != null && response.data.recordInfo != null) {
            OrderCache.getInstance().setRecordInfo(sceneTag, response.data.recordInfo);
        }
    }

    /**
     * Compares sceneTag and the current order id with status 4 via isInvalidStatusOrOrder. The
     * result only affects logging.
     */
    public void checkInvalidResponse(final String sceneTag) {
        CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) return;
        //返回结果时，确认当前状态与订单是否一致
        if (isInvalidStatusOrOrder(sceneTag, order.mOrderId, 4)) {
            AppLogger.getLogger().w(TAG, "handleChargeResponse isInvalidStatusOrOrder\uff1arequestOid = " + sceneTag
                    + "\uff0ccurrentOid = "
                    + order.mOrderId);
        }
    }

    public final void handleChargeResponse(final NOrderBeginChargeResponse response, final String sceneTag) {
        CommonNOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        String oid = null;
        if (current != null) {
            oid = current.mOrderId;
        }
        if (response != null) {
            if (response.errno == 0) {
                if (current == null) return;
                // A non-empty intercept_url takes precedence: the page opens and the method
                // returns without handleChargeSuccess or proceed, so the state does not advance.
                if (response.data != null && !StringUtil.isEmpty(response.data.intercept_url)) {
                    openInterceptUrl(mController.getContext(), response.data.intercept_url, oid);
                    dismissLoading();
                    return;
                }
                handleChargeSuccess(response, sceneTag);
                //通知订单页更新
                ServingUtil.notifyOrderChanged(OrderCache.getInstance().getCurrentOrder());
                // Called only after the record info is stored and the order page is notified.
                proceed(null, "BaseWaitPassengerState");
            } else if (response.errno == 13059) {
                // Conflict code 13059 is handed to ServingUtil with the request's order id; no
                // toast is shown here.
                ServingUtil.handleConflict(mController.getContext(), response, sceneTag);
            } else if (!StringUtil.isEmpty(response.errmsg)) {
                handleError(response.errmsg);
            }
        } else {
            showChargeError(null);
        }
        // Reached by every path except the two early returns in the errno 0 branch.
        dismissLoading();
    }

    public void openInterceptUrl(Context context, String interceptUrl, String orderId) {
        SchemeRouter.getInstance().open(context,
                interceptUrl,
                new WebOptions.Params.Builder()
                        .setQuery("oid=" + orderId)
                        .setType(1)
                        .setNeedLogin(true)
                        .build()
        );
        ServingOmegaUtil.trackInterceptUrl(orderId);
    }

    public void showChargeError(String msg) {
        // Shows msg when it is non-empty, otherwise the start-charge error string resource.
        ToastUtil.showToast(StringUtil.isEmpty(msg) ? StringUtil.getString(
                HHDriverApplication.getInstance(), R.string.hh_main_driver_sdk_start_charge_error) : msg);
    }

    /**
     * Responses without an error message are ignored silently.
     */
    public final void showErrorIfAny(BaseNetResponse response) {
        if (response != null && !StringUtil.isEmpty(response.errmsg)) {
            handleError(response.errmsg);
        }
    }


    public BroadcastReceiver mInterruptReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_common_interrupt_result_callback1":
                    if (mRunCallback != null) {
                        mRunCallback.onResult(
                                intent.getIntExtra("params_scene", 0),
                                intent.getStringExtra("params_oid"),
                                intent.getStringExtra("params_msg"));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public final void unregisterInterruptReceiver() {
        if (mReceiverRegistered) {
            // The callback is cleared together with the flag, so a later register builds a fresh
            // callback for the then-current order.
            mRunCallback = null;
            mReceiverRegistered = false;
            LocalBroadcastManager.getInstance(mController.getContext()).unregisterReceiver(mInterruptReceiver);
        }
    }

    public final void registerInterruptReceiver() {
        if (!mReceiverRegistered) {
            createRunCallback();
            // The flag is set before registering, and unregister checks it, so calling register
            // twice adds the receiver only once.
            mReceiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_common_interrupt_result_callback1");
            LocalBroadcastManager.getInstance(mController.getContext()).registerReceiver(mInterruptReceiver, filter);
        }
    }

    public final void createRunCallback() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();

        mRunCallback = new BusinessModule.RunCallback() {
            // Fixed to the order current at registration time; callbacks naming another order do
            // not restart charging.
            String orderId = null;

            {
                if (order != null) {
                    orderId = order.mOrderId;
                }
            }

            @Override
            public void onResult(int apiType, String orderId, String verifyCode) {
                // The success broadcast is sent whether or not the callback's order matches.
                BusinessModule.sendRunSuccessBroadcast(true, null);
                // 回调的订单与当前订单一致时重新开始计价
                if (StringUtil.equals(this.orderId, orderId)) {
                    // Re-runs the begin-charge flow on the outer state instance.
                    BaseWaitPassengerState.this.startOff();
                }
            }
        };
    }
}
