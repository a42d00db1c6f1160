package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The location SDK's view of its remote toggles, read through the toggle service.
 */
public class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();

    /** Bounding box outside which a fix is reported as suspicious. */
    public static class RestrictLatLngArea {
        /**
         * Only isAllow comes from the toggle. The bounds keep their full-world defaults, so no fix
         * with valid coordinates falls outside the box, and omage_percent stays 0.
         */
        public boolean isAllow;
        public double min_longitude = -180;
        public double max_longitude = 180;
        public double min_latitude = -90;
        public double max_latitude = 90;
        public int omage_percent;
    }

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        RestrictLatLngArea area = new RestrictLatLngArea();
        // Each call reads the toggle again. The result is a new object, not a shared one.
        area.isAllow = Apollo.getToggle("locsdk_restrict_latlng_area").allow();
        return area;
    }

    public boolean isLocalLogEnabled() {
        // Every toggle getter asks Apollo on each call, so a change made remotely shows up without
        // a restart.
        return Apollo.getToggle("locsdk_local_log").allow();
    }

    public boolean isRemoteLogOnlyEnabled() {
        return Apollo.getToggle("locsdk_remote_log_only").allow();
    }

    public boolean isVerboseLogEnabled() {
        return Apollo.getToggle("locsdk_verbose_log").allow();
    }

    /** Raw remote config handed over by the app; kept as it is. */
    private volatile String rawConfig;

    public void setRawConfig(String rawConfig) {
        this.rawConfig = rawConfig;
    }

    public boolean isFlpSwitchOn() {
        return Apollo.getToggle("locsdk_flp_switch").allow();
    }

    public boolean isLocateModeSwitchEnabled() {
        return Apollo.getToggle("locsdk_locate_mode_switch").allow();
    }

    public boolean startBluetoothTransfer() {
        return Apollo.getToggle("locsdk_start_bluetooth_transfer").allow();
    }

    public boolean startBluetoothTransferAtUserOff() {
        return Apollo.getToggle("locsdk_start_bluetooth_transfer_at_user_off").allow();
    }

    /** How long a drift check result is reused, ms ("interval" of its toggle, 60 s by default). */
    public static long getDriftCheckInterval() {
        // With no experiment parameter this returns 60000, one minute.
        return Apollo.getToggle("locsdk_drift_check").getExperiment().getParam("interval", 60000);
    }

    /** Seconds between permission refreshes of the fusion engine ("interval_sec", 0: never). */
    public static int getRequestIntervalSec() {
        // 0 is the default and means no periodic refresh.
        return Apollo.getToggle("locsdk_permission_request").getExperiment().getParam("interval_sec", 0);
    }

    public boolean isGpsStuckStatOn() {
        return Apollo.getToggle("locsdk_gps_stuck_stat").allow();
    }
}
