package com.didi.sdk.business.api;

/** Hands out the business context. */
public final class BusinessContextHelper {

    private BusinessContextHelper() {
    }

    /**
     * Always the single BusinessContext instance; nothing is created per call.
     */
    public static BusinessContext getBusinessContext() {
        return BusinessContext.getInstance();
    }
}
