// Stand-in for the maker's quality SDK (MAS): the device's network type and carrier. No radio is
// read here, so both are "unknown".
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android;

public final class Connectivity {
    private Connectivity() {
    }

    /** Network type (wifi, 4g, ...). */
    public static String getNetworkType() {
        return "unknown";
    }

    /** Mobile carrier. */
    public static String getCarrier() {
        return "unknown";
    }
}
