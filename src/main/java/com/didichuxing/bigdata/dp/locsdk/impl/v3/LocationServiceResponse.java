package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.List;

/**
 * A network location answer: the candidate positions.
 */
public class LocationServiceResponse {
    /**
     * Positions are in GCJ-02. The list stays null until something sets it.
     */
    public List<location_info_t> locations;
}
