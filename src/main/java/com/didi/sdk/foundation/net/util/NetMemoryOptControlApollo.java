package com.didi.sdk.foundation.net.util;

import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.Apollo;

/**
 * Toggle: close the response of a call that has no callback at once, to free its connection.
 */
public final class NetMemoryOptControlApollo {
    private NetMemoryOptControlApollo() {
    }

    public static boolean isEnabled() {
        // A toggle missing from the config counts as off.
        IToggle toggle = Apollo.getToggle("driver_net_memory_opt");
        return toggle != null && toggle.allow();
    }
}
