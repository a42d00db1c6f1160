package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Wi-Fi scans answered through a callback.
 */
public class AsyncWifiManagerWrapper {
    public interface WifiListCallback {
        /**
         * Called with the results of one scan.
         */
        void onWifiList(List<ScanResult> results);
    }
}
