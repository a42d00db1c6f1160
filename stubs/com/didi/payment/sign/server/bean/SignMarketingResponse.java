// Stand-in for the payment sign SDK's marketing-content answer: errNo 0 is success.
package com.didi.payment.sign.server.bean;

public class SignMarketingResponse {
    public int errNo = -1;
    public String errMsg;
}
