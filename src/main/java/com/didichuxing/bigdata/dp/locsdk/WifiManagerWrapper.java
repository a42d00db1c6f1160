/*
 * Process-wide singleton that forwards Wi-Fi state, scan results and connection info to the
 * delegate held in impl. init has to run first: it installs the v3 implementation through
 * initDefaultImpl and then initialises it, and impl is null until that happens. getImpl and
 * initDefaultImpl synchronize on the same instance, so a delegate set on one thread is visible to
 * callers on another.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {

    public IWifiManagerWrapper impl;

    public static class SingletonHolder {
        public static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    private WifiManagerWrapper() {
    }

    public static WifiManagerWrapper getInstance() {
        return WifiManagerWrapper.SingletonHolder.INSTANCE;
    }

    @Override
    public void init(Context mContext) {
        initDefaultImpl(mContext);
        getImpl().init(mContext);
    }

    @Override
    public boolean isWifiEnabled() {
        return getImpl().isWifiEnabled();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getImpl().getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return getImpl().getConnectionInfo();
    }

    public final synchronized IWifiManagerWrapper getImpl() {
        return impl;
    }

    public final synchronized void initDefaultImpl(@NonNull Context mContext) {
        LogHelper.log("initDefaultImpl WifiManagerWrapper V3");
        impl = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }
}
