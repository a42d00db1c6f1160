package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Toggles by name from the toggle service. Its settings file is read once per lookup and not
 * watched, so a listener is never told of a change.
 */
public final class ToggleManager {
    private static final ToggleManager INSTANCE = new ToggleManager();

    private ToggleManager() {
    }

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    public IToggle getToggle(String name, boolean defaultAllow, ToggleService.OnToggleChangedListener listener) {
        // The listener is neither kept nor called, so the toggle holds its value as of this
        // lookup.
        return Apollo.getToggle(name, defaultAllow);
    }
}
