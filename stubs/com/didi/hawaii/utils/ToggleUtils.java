// Stand-in for the maker's navigation SDK (com.didi.hawaii.utils): a toggle is on when the toggle
// service (Apollo stand-in) allows it.
package com.didi.hawaii.utils;

import com.didichuxing.apollo.sdk.Apollo;

public final class ToggleUtils {
    private ToggleUtils() {
    }

    public static boolean isOn(String name) {
        return Apollo.getToggle(name).allow();
    }
}
