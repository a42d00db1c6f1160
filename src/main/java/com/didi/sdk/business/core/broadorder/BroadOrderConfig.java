package com.didi.sdk.business.core.broadorder;

/** What the cache tells its owner about an order's results. */
public interface BroadOrderConfig {
    /**
     * The cache calls this after a grab succeeds; BroadOrderManager plays the accept sound from
     * it.
     */
    void onStriveSucceed();
}
