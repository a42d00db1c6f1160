package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/** The gray-release switch of the notification permission prompt, a remote toggle. */
public final class GraySwitchManager {
    public static final String TOGGLE = "hh_notification_permission_gray";
    private static final GraySwitchManager INSTANCE = new GraySwitchManager();

    private GraySwitchManager() {
    }

    public static GraySwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // Asked on every call, so a toggle change shows on the next call; no default is passed
        // here.
        return Apollo.getToggle(TOGGLE).allow();
    }
}
