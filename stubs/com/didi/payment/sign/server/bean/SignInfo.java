// Stand-in for the payment sign SDK's sign (withhold agreement) info.
package com.didi.payment.sign.server.bean;

public class SignInfo {
}
