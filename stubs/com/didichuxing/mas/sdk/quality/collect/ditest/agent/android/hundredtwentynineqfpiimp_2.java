// Stand-in for the maker's quality SDK (MAS): the device's network type and carrier (obfuscated names). No radio is
// read here, so both are "unknown".
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android;

public final class hundredtwentynineqfpiimp_2 {
    private hundredtwentynineqfpiimp_2() {
    }

    /** Network type (wifi, 4g, ...). */
    public static String hundredtwentyninehszkc() {
        return "unknown";
    }

    /** Mobile carrier. */
    public static String hundredtwentyninexkrqqixb() {
        return "unknown";
    }
}
