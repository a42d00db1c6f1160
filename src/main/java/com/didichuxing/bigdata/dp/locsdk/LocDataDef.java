package com.didichuxing.bigdata.dp.locsdk;

/**
 * Records the location SDK reports.
 */
public class LocDataDef {
    /** One scanned Wi-Fi access point. */
    public static class LocWifiInfo {
        /**
         * Fields start as null, 0 or false and are filled by whoever builds the record.
         */
        public String mac;
        public String ssid;
        public int level;
        /** Milliseconds since the access point was seen. */
        public long time_diff;
        /** True for the access point the device is connected to. */
        public boolean connect;
    }
}
