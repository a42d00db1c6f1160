// Stand-in for the maker's tracklib SDK: its server-synced clock. No time server here, so it reads the device clock.
package com.didichuxing.tracklib.component.http;

public final class NetworkClock {
    private NetworkClock() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
