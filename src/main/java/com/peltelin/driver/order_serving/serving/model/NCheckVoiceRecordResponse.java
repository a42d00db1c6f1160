/*
 * Gson types for the voice-record check: each RecordData holds an order id, a base product id and
 * a nullable Integer extension time, null when the field is absent.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the voice-record check: orders whose recording is extended.
 */
public class NCheckVoiceRecordResponse {

    public static class Data {

        public static class RecordData {
            @SerializedName("order_id")
            public String orderId;
            @SerializedName("base_product_id")
            public String baseProductId;
            /** Seconds. */
            @SerializedName("voice_record_extension_time")
            public Integer voiceRecordExtensionTime;
        }
    }
}
