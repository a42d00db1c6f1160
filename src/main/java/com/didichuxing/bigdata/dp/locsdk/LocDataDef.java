package com.didichuxing.bigdata.dp.locsdk;

/**
 * Records the location SDK reports.
 */
public class LocDataDef {
    /** One scanned Wi-Fi access point. */
    public static class LocWifiInfo {
        public String mac;
        public int level;
    }
}
