// Stand-in for the universal pay SDK's third-party payment results.
package com.kf.universal.pay.sdk.model;

public final class ThirdPayResult {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCEL = 1;
    public static final int PAY_FAIL = 2;

    private ThirdPayResult() {
    }
}
