/*
 * Each getSwitch call reads the toggle once; the returned Switch keeps that answer and does not
 * follow later toggle changes.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/** Experiment switches, answered by the remote toggles (Apollo). */
public final class ExperimentManager {
    private static final ExperimentManager INSTANCE = new ExperimentManager();

    private ExperimentManager() {
    }

    public static ExperimentManager getInstance() {
        return INSTANCE;
    }

    public Switch getSwitch(String name, boolean defaultOn) {
        boolean on = Apollo.getToggle(name, defaultOn).allow();
        // The lambda captures the local boolean, so isOn is a constant.
        return () -> on;
    }

    public interface Switch {
        boolean isOn();
    }
}
