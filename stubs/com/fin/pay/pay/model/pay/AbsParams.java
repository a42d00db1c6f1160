// Stand-in for the fin-pay SDK's payment parameters.
package com.fin.pay.pay.model.pay;

import com.fin.pay.pay.FinPayUtmInfo;

public class AbsParams {
    private FinPayUtmInfo utmInfo;

    public FinPayUtmInfo getUtmInfo() {
        return utmInfo;
    }

    public void setUtmInfo(FinPayUtmInfo utmInfo) {
        this.utmInfo = utmInfo;
    }
}
