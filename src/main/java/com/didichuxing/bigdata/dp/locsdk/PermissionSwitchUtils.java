/*
 * Answers whether locating is allowed by combining an app-level switch, which starts on, with the
 * system grant read through Utils. The static getPermissionSwitch goes through the shared
 * instance, and getPermissionLevel reports the strongest grant by trying fine location before
 * coarse.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Location permission state: the system grant and the app's own locate switch.
 */
public class PermissionSwitchUtils {
    /**
     * Levels returned by getPermissionLevel; a higher number is a stronger grant, and only NONE
     * counts as not allowed.
     */
    public static final int PERMISSION_NONE = 0;
    public static final int PERMISSION_COARSE = 1;
    public static final int PERMISSION_FINE = 2;

    private static final PermissionSwitchUtils INSTANCE = new PermissionSwitchUtils();
    private volatile boolean switchEnabled = true;

    public static PermissionSwitchUtils getInstance() {
        return INSTANCE;
    }

    /** 1 when the app switch allows locating and a location permission is granted, else 0. */
    public static int getPermissionSwitch(Context context) {
        return INSTANCE.hasLocatePermission(context) ? 1 : 0;
    }

    public void setSwitchEnabled(boolean enabled) {
        switchEnabled = enabled;
    }

    public boolean isAppPermissionAllowed(Context context) {
        return switchEnabled;
    }

    public boolean isSystemPermissionAllowed(Context context) {
        return getPermissionLevel(context) != PERMISSION_NONE;
    }

    /**
     * Both must hold: with the switch off, a granted fine permission still gives false.
     */
    public boolean hasLocatePermission(Context context) {
        return isAppPermissionAllowed(context) && isSystemPermissionAllowed(context);
    }

    public int getPermissionLevel(Context context) {
        // Without a context the system cannot be asked, so this reads as no permission.
        if (context == null) {
            return PERMISSION_NONE;
        }
        // Checked first, so a device holding both grants reports FINE (2), never COARSE.
        if (Utils.checkSystemPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, true)
                == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_FINE;
        }
        if (Utils.checkSystemPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION, true)
                == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_COARSE;
        }
        return PERMISSION_NONE;
    }

    /** Drops cached permission answers so the next check asks the system again. */
    public void refresh() {
        AnrCacheValueManager.getInstance().clear();
    }
}
