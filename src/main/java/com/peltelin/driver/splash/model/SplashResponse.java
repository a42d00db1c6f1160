package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.DigestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The server's splash pictures, each with the time segments in which it may be shown. */
public class SplashResponse extends BaseNetResponse {
    @SerializedName("data")
    public ArrayList<Entity> entities;

    /** A successful reply that lists at least one picture. */
    public boolean isValid() {
        // errno 0 means success.
        return errno == 0 && entities != null && !entities.isEmpty();
    }

    public static class Entity {
        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("log_data")
        public Map<String, Object> logData;

        @SerializedName("time_segments")
        public List<TimeSegment> timeSegments;

        /** Name of the picture's cache file: the MD5 of its URL, "" without a URL. */
        public String getImageUrlMd5() {
            return DigestUtil.digest(imageUrl);
        }

        /** A show period in epoch seconds, start included, end excluded. */
        public static class TimeSegment {
            @SerializedName("start")
            public long start;

            @SerializedName("end")
            public long end;

            public boolean contains(long epochSecond) {
                // Half-open. Example: start 100 and end 160 contain 100 and 159 but not 160; start
                // >= end contains nothing.
                return epochSecond >= start && epochSecond < end;
            }
        }
    }
}
