package com.didi.safety.onesdk.business;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Stand-in for the identity-check SDK (OneSdk): its remote switches, read from the toggle service.
 */
public final class ApolloHolder {

    private ApolloHolder() {
    }

    public static boolean isExitTraceEnabled() {
        return Apollo.getToggle("onesdk_exit_trace").allow();
    }
}
