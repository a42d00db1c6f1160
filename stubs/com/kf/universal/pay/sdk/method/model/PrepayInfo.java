// Stand-in for the universal pay SDK's prepay model: the per-channel parameters of one payment.
package com.kf.universal.pay.sdk.method.model;

import org.json.JSONObject;

public class PrepayInfo {
    /** Parameters of a channel, kept as JSON. */
    public static class ChannelParams {
        private final JSONObject json;

        public ChannelParams(JSONObject json) {
            this.json = json;
        }

        public String toJson() {
            return json.toString();
        }

        public String getOrderInfo() {
            return json.optString("orderInfo", null);
        }
    }

    public ChannelParams unionPayParams;
    public ChannelParams monthPayParams;

    public ChannelParams getUnionPayParams() {
        return unionPayParams;
    }

    public ChannelParams getMonthPayParams() {
        return monthPayParams;
    }
}
