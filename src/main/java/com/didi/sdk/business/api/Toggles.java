/*
 * Answers feature toggles by name from Apollo.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/** The app's feature toggles, answered by the toggle service. */
public final class Toggles {
    private static final Toggles INSTANCE = new Toggles();

    public interface Toggle {
        boolean isEnabled();
    }

    private Toggles() {
    }

    public static Toggles instance() {
        return INSTANCE;
    }

    /**
     * The toggle is read once here, and the returned Toggle keeps that value, so it misses later
     * changes.
     */
    public Toggle get(String name) {
        boolean enabled = Apollo.getToggle(name).allow();
        return () -> enabled;
    }
}
