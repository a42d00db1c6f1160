package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * The location SDK's business helper: the Wi-Fi access points the device last scanned, the one it
 * is connected to marked.
 */
public class DIDILocBusinessHelper {
    private static final DIDILocBusinessHelper INSTANCE = new DIDILocBusinessHelper();
    private Context context;

    public static DIDILocBusinessHelper getInstance() {
        return INSTANCE;
    }

    /** The latest fix if it is in this coordinate type (DIDILocation.COORDINATE_TYPE_*), else null. */
    public DIDILocation getLastLocation(int coordinateType) {
        // Falls back to the app-wide context when init has not run or destroy has cleared it.
        Context ctx = context != null ? context : gl0.AppContext.getAppContext();
        DIDILocation last = ctx == null ? null : DIDILocationManager.getInstance(ctx).getLastLocation();
        // A fix in another coordinate type gives null; it is not converted.
        return last != null && last.getCoordinateType() == coordinateType ? last : null;
    }

    public void init(Context context) {
        // The application context is kept so this singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /** Starts the business module: its Wi-Fi reading needs only the context init gave. */
    public void startBusiness() {
        if (context == null) {
            context = gl0.AppContext.getAppContext();
        }
    }

    /** Stops the business module: no Wi-Fi is read until init is called again. */
    public void destroy() {
        context = null;
    }

    public List<LocDataDef.LocWifiInfo> getWifiInfos() {
        List<LocDataDef.LocWifiInfo> list = new ArrayList<>();
        // Before init, or after destroy, there is no context and the list comes back empty.
        WifiManager wifi = context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return list;
        }
        try {
            WifiInfo connected = wifi.getConnectionInfo();
            String connectedBssid = connected == null ? null : connected.getBSSID();
            // Microseconds since boot, the clock ScanResult.timestamp uses. For example, now
            // 5,000,000 µs and a scan stamped 3,000,000 µs give a time_diff of 2000 ms.
            long nowUs = SystemClock.elapsedRealtime() * 1000;
            for (ScanResult r : wifi.getScanResults()) {
                LocDataDef.LocWifiInfo info = new LocDataDef.LocWifiInfo();
                info.mac = r.BSSID;
                info.ssid = r.SSID;
                info.level = r.level;
                info.time_diff = (nowUs - r.timestamp) / 1000;
                // With no connection connectedBssid is null, so no access point is marked.
                info.connect = r.BSSID != null && r.BSSID.equals(connectedBssid);
                list.add(info);
            }
        } catch (SecurityException e) {
            // no Wi-Fi permission: nothing to report
        }
        return list;
    }
}
