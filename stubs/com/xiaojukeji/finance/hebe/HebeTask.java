// Stand-in for the month-pay (hebe) SDK, a payment service: not rebuilt. A payment it is given stays
// pending and unpaid until a test's own call ends it: succeed(), cancel() or fail().
package com.xiaojukeji.finance.hebe;

import android.app.Activity;

public class HebeTask {
    private static final HebeTask INSTANCE = new HebeTask();

    private HebePayKfParams pendingParams;
    private IHebeCallBack.PayCallBack pendingCallBack;

    public static HebeTask getInstance() {
        return INSTANCE;
    }

    public void startPay(Activity activity, HebePayKfParams params, IHebeCallBack.PayCallBack callBack) {
        pendingParams = params;
        pendingCallBack = callBack;
    }

    public HebePayKfParams getPendingParams() {
        return pendingParams;
    }

    /** Ends the pending payment as paid; for a test's own call only. */
    public void succeed() {
        IHebeCallBack.PayCallBack callBack = take();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /** Ends the pending payment as cancelled. */
    public void cancel() {
        IHebeCallBack.PayCallBack callBack = take();
        if (callBack != null) {
            callBack.onCancel();
        }
    }

    /** Ends the pending payment as unpaid. */
    public void fail(String... messages) {
        IHebeCallBack.PayCallBack callBack = take();
        if (callBack != null) {
            callBack.onFail(messages);
        }
    }

    private IHebeCallBack.PayCallBack take() {
        IHebeCallBack.PayCallBack callBack = pendingCallBack;
        pendingCallBack = null;
        pendingParams = null;
        return callBack;
    }
}
