package com.peltelin.driver.util;

import java.net.InetAddress;

/** Text form of IP addresses. */
public final class IpUtil {
    private IpUtil() {
    }

    /** The address as text, an IPv6 scope ("%wlan0") cut off; null for null. */
    public static String toIpString(InetAddress address) {
        if (address == null) {
            return null;
        }
        String ip = address.getHostAddress();
        // "fe80::1%wlan0" becomes "fe80::1". IPv4 text has no '%' and is returned whole.
        int scope = ip.indexOf('%');
        return scope < 0 ? ip : ip.substring(0, scope);
    }
}
