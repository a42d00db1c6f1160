package com.didi.sdk.business.api;

/** Callbacks of the business layer. */
public interface BusinessCallback {
    /** Told about business changes. */
    interface Callback {
    }
}
