/*
 * Reads the SDK's settings from the private preferences file "sdk_config", looked up through the
 * app context on each call. When that context is null, each of the three readers falls back to its
 * default: battery save off, high-accuracy locating and an empty phone.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.bigdata.dp.locsdk.Config;

/**
 * The SDK's settings (preferences "sdk_config"): the locate mode ("save_gps_power"), the
 * battery-save switch ("battery_save") and the driver's phone ("phone").
 */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    /**
     * Inner, non-static class so it can call the outer prefs(); its one instance is held in
     * switches.
     */
    public final class Switches {
        public boolean isBatterySaveEnabled() {
            SharedPreferences p = prefs();
            return p != null && p.getBoolean("battery_save", false);
        }
    }

    private final Switches switches = new Switches();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = gl0.AppContext.getAppContext();
        return context == null ? null : context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
    }

    public Switches getSwitches() {
        return switches;
    }

    /**
     * Only a stored true under "save_gps_power" picks SAVE_GPS_POWER; a missing key or false gives
     * HIGH_ACCURACY.
     */
    public Config.LocateMode getLocateOption() {
        SharedPreferences p = prefs();
        return p != null && p.getBoolean("save_gps_power", false)
                ? Config.LocateMode.SAVE_GPS_POWER : Config.LocateMode.HIGH_ACCURACY;
    }

    public String getPhone() {
        SharedPreferences p = prefs();
        return p == null ? "" : p.getString("phone", "");
    }
}
