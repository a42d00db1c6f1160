package com.didichuxing.bigdata.dp.locsdk;

/**
 * Location SDK settings shared by its parts.
 */
public class Config {
    public enum LocatePermissonStrategy {
        LOCATE_INGORE_PERMISSION,
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED,
        LOCATE_IF_ALL_PERMISSION_ALLOWED
    }

    public enum LocateMode {
        HIGH_ACCURACY,
        SAVE_GPS_POWER
    }

    /** How the SDK decides whether it may locate; set by the location manager's setup. */
    public static volatile LocatePermissonStrategy sPermissionStrategy =
            LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;

    /** Whether the SDK's checks run; on unless switched off. */
    public static volatile boolean sEnabled = true;

    public static boolean isEnabled() {
        return sEnabled;
    }

    /** Whether fixes come through the fusion engine; set by the location manager. */
    private static volatile boolean flpEnabled;

    /**
     * HIGH_ACCURACY holds until setLocateMode is called.
     */
    private static volatile LocateMode locateMode = LocateMode.HIGH_ACCURACY;

    /** The navigation request's listener while navigation locating runs. */
    public static volatile DIDILocationListener mNaviLocListener;

    public static boolean isFlpEnabled() {
        return flpEnabled;
    }

    public static void setFlpEnabled(boolean enabled) {
        flpEnabled = enabled;
    }

    public static LocateMode getLocateMode() {
        return locateMode;
    }

    public static void setLocateMode(LocateMode mode) {
        locateMode = mode;
    }
}
