/*
 * Routes the utilities' system service lookups and host address reads through one class.
 */
package com.peltelin.driver.util;

import android.content.Context;

import java.net.InetAddress;

/** System calls the utilities make, in one place. */
public final class SystemApiWrapper {

    private SystemApiWrapper() {
    }

    /**
     * Gives null for a null context or name, or a failed lookup.
     */
    public static Object getSystemService(Context context, String name) {
        return SystemServiceUtil.getSystemService(context, name);
    }

    public static String getHostAddress(InetAddress address) {
        return address.getHostAddress();
    }
}
