/*
 * Gson model of a city's business areas. The fields are private and read through data() and
 * areaInfo(), and each returns null when its JSON key is absent.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
/** The business areas of a city. */
public class SFCBusinessAreaResponse extends BaseNetResponse {
    @SerializedName("data")
    private Data data;

    public Data data() {
        return data;
    }

    public static class Data {
        @SerializedName("area_info")
        private List<Object> areaInfo;

        public List<Object> areaInfo() {
            return areaInfo;
        }
    }
}
