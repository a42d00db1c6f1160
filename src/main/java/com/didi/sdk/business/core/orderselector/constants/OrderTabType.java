package com.didi.sdk.business.core.orderselector.constants;

/** Tabs of the order selector. */
public enum OrderTabType {
    HH_SELECTOR
}
