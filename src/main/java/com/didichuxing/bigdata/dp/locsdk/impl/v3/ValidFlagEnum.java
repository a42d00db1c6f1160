package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * What a network location request carries: nothing usable, cells, wifi or both.
 */
public enum ValidFlagEnum {
    /**
     * Stored by ordinal in LocationServiceRequest.valid_flag, so keep this order.
     */
    none,
    cell,
    wifi,
    mixed
}
