// Stand-in for the payment sign SDK's sign-success dialog answer: errNo 0 is success.
package com.didi.payment.sign.server.bean;

public class SignSucDialogResponse {
    public int errNo = -1;
    public String errMsg;
}
