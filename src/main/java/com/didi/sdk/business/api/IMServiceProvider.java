package com.didi.sdk.business.api;

/** The in-app messaging (IM) service. */
public interface IMServiceProvider {
    /** Told about IM changes. */
    interface Listener {
    }
}
