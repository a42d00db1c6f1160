package com.didi.sdk.push;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The push connection's client side; here it tells which IP stacks the device has.
 */
public final class PushClient {
    private static final PushClient CLIENT = new PushClient();

    public static PushClient getClient() {
        return CLIENT;
    }

    /** 0 none, 1 IPv4, 2 IPv6, 3 both: the non-loopback addresses of the device's interfaces. */
    public int localIPStackDetect() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Link-local addresses (169.254/16, fe80::/10) are skipped too: every IPv6
                    // interface has one, and they don't reach past the link.
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    v4 |= address instanceof Inet4Address;
                    v6 |= address instanceof Inet6Address;
                }
            }
        } catch (Exception ignored) {
        }
        // E.g. an IPv4 and a global IPv6 address give 1 | 2 = 3.
        return (v4 ? 1 : 0) | (v6 ? 2 : 0);
    }
}
