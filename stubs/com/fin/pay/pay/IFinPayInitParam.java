// Stand-in for the fin-pay SDK's init parameters given by the host app.
package com.fin.pay.pay;

public interface IFinPayInitParam {
    String cityId();
}
