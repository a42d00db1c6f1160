// Stand-in for the fin-pay SDK's payment task: holds the parameters of the payment under way.
package com.fin.pay.pay;

import com.fin.pay.pay.model.pay.AbsParams;

public class FinPayTask {
    private static final FinPayTask INSTANCE = new FinPayTask();

    private AbsParams payParams;

    public static FinPayTask getInstance() {
        return INSTANCE;
    }

    public AbsParams getPayParams() {
        return payParams;
    }

    public void setPayParams(AbsParams payParams) {
        this.payParams = payParams;
    }
}
