package com.didi.safety.onesdk.business;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Stand-in for the identity-check SDK (OneSdk): its remote switches, read from the toggle service.
 */
public final class ApolloHolder {

    private ApolloHolder() {
    }

    /** Requests of this business type are sent encrypted (toggle "onesdk_encrypt_" + type). */
    public static boolean isEncryptEnabled(String bizType) {
        return Apollo.getToggle("onesdk_encrypt_" + bizType).allow();
    }

    /** The album is opened with ACTION_PICK directly, not through a chooser. */
    public static boolean usePickDirectly() {
        return Apollo.getToggle("onesdk_use_pick_directly").allow();
    }

    public static boolean isExitTraceEnabled() {
        return Apollo.getToggle("onesdk_exit_trace").allow();
    }
}
