/*
 * Singleton over the system WifiManager. Until init runs, manager is null and each query gives a
 * neutral answer: false, an empty list or null. Any exception from the service gets the same
 * answers, so callers of these three queries do not see one. Calling init again replaces the
 * stored manager.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;
import com.peltelin.driver.util.SystemServiceUtil;

import java.util.Collections;
import java.util.List;

/**
 * The system Wi-Fi service; answers "off" and empty lists until init and when the service fails.
 */
public class WifiManagerWrapper implements IWifiManagerWrapper {
    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();
    private volatile WifiManager manager;

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
        // The service is looked up from the application context, so the stored manager does not
        // keep the caller's short-lived context.
        manager = (WifiManager) SystemServiceUtil.getSystemService(context.getApplicationContext(), Context.WIFI_SERVICE);
    }

    @Override
    public boolean isWifiEnabled() {
        try {
            return manager != null && manager.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public List<ScanResult> getScanResults() {
        try {
            List<ScanResult> results = manager == null ? null : manager.getScanResults();
            // A null scan list from the system becomes an empty list, so callers can iterate
            // without a null check.
            return results == null ? Collections.<ScanResult>emptyList() : results;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    @Override
    public WifiInfo getConnectionInfo() {
        try {
            return manager == null ? null : manager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
