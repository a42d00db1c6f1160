// Stand-in for the fin-pay SDK's parameters of an open pay view.
package com.fin.pay.pay.model.pay;

import java.util.Map;

public class FinPayViewParams {
    public Map<String, String> extInfo;
}
