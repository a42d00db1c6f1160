/*
 * Gson model of the destination counties reply, read through data() and then countyInfo(). Either
 * returns null when its JSON key is absent, so callers check both steps.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
/** The counties of a destination city. */
public class SFCDestCountyResponse extends BaseNetResponse {
    @SerializedName("data")
    private Data data;

    public Data data() {
        return data;
    }

    public static class Data {
        @SerializedName("county_info")
        private List<Object> countyInfo;

        public List<Object> countyInfo() {
            return countyInfo;
        }
    }
}
