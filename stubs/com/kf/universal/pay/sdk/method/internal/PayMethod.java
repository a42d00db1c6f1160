// Stand-in for the universal pay SDK's PayMethod base: a method's type, its callback and its result.
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

public abstract class PayMethod {
    /** Hears how a payment ends. */
    public interface PayCallBack {
        void onComplete();

        void onFail();

        void onError(int code, String message);
    }

    /** The extras a payment is started with. */
    public static class ExtraParams {
        public String token;
    }

    protected Context mContext;
    protected PayCallBack mCallBack;
    private ExtraParams mExtraParams;
    private int mPayResult = -1;

    public PayMethod(Context context) {
        mContext = context;
    }

    public void setCallBack(PayCallBack callBack) {
        mCallBack = callBack;
    }

    public void setExtraParams(ExtraParams extraParams) {
        mExtraParams = extraParams;
    }

    public ExtraParams getExtraParams() {
        return mExtraParams;
    }

    public int getPayType() {
        return 0;
    }

    public int getPayChannel() {
        return 0;
    }

    public int getMethodType() {
        return 0;
    }

    public <T> boolean isSignRequired(T payParam) {
        return false;
    }

    public <T> boolean isAvailable(T payParam) {
        return false;
    }

    public <T> boolean isInstalled(T payParam) {
        return false;
    }

    public void carouselData(PrepayInfo payParam) {
    }

    public void startPay(PrepayInfo payParam) {
        carouselData(payParam);
    }

    protected void onPayResult(int result) {
        mPayResult = result;
    }

    /** The last result given to onPayResult, -1 before any. */
    public int getPayResult() {
        return mPayResult;
    }
}
