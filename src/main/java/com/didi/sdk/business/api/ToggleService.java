package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;

/** Contracts of the toggle service. */
public final class ToggleService {
    /**
     * Holds only nested contracts and is never instantiated.
     */
    private ToggleService() {
    }

    /** Told when a toggle it asked for changes. */
    public interface OnToggleChangedListener {
        void onToggleChanged(IToggle toggle);
    }
}
