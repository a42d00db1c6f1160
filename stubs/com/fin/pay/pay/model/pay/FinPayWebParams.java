// Stand-in for the fin-pay SDK's web page model, handed to its web page as an Intent extra.
package com.fin.pay.pay.model.pay;

import java.io.Serializable;

public class FinPayWebParams implements Serializable {
    public String url;
}
