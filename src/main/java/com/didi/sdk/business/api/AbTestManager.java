package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** A/B experiments by name, answered by the toggle service. */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    /**
     * The toggle is looked up on every call; each Experiment keeps the toggle it was built with.
     */
    public Experiment get(String name) {
        return new Experiment(Apollo.getToggle(name));
    }

    /** One experiment: enabled when its toggle is on. */
    public static final class Experiment {
        private final IToggle toggle;

        Experiment(IToggle toggle) {
            this.toggle = toggle;
        }

        public boolean isEnabled() {
            return toggle.allow();
        }
    }
}
