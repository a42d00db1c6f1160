package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** Reply to dBeginCharge: a page to open instead of starting, or the order's recording flags. */
public class NOrderBeginChargeResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        /**
         * The field name is the JSON key as sent, so keep its spelling.
         */
        public String intercept_url;
        public RecordInfo recordInfo;
    }
}
