package com.didi.sdk.business.core.broadorder.api;

/** What the host app configures the broad-order module with; set once through setConfig. */
public class BroadOrderBusinessConfig {
}
