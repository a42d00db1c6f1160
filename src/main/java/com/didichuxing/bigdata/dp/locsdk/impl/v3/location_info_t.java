package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * One position of a network location answer (GCJ-02).
 */
public class location_info_t {
    public double lat_gcj;
    public double lon_gcj;
    /**
     * accuracy and confidence are kept as received. No range is checked here.
     */
    public float accuracy;
    public float confidence;
}
