package com.kf.universal.pay.sdk.method.unionpay;

/**
 * Hears the UnionPay plug-in's answer: "success", "cancel" or "fail".
 */
public interface IUPPayCallBack {
    /**
     * result may be null when the plug-in returned no answer.
     */
    void onResult(String result);
}
