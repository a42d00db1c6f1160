// Stand-in for the fin-pay SDK's manager: no pay view is open, so there are no view parameters.
package com.fin.pay.pay;

import com.fin.pay.pay.model.pay.FinPayViewParams;

public final class FinPayManager {
    private static final FinPayManager INSTANCE = new FinPayManager();

    private FinPayManager() {
    }

    public static FinPayManager getInstance() {
        return INSTANCE;
    }

    public FinPayViewParams getViewParams() {
        return null;
    }
}
