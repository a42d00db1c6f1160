package com.didi.sdk.business.core.broadorder.filter;

/** The driver's manual listen state, set by the business module and read by the order filters. */
public final class ManualStatusFilter {
    /**
     * volatile, so a state set by the business module is seen by filters on other threads.
     */
    public static volatile int sManualListenState;

    private ManualStatusFilter() {
    }
}
