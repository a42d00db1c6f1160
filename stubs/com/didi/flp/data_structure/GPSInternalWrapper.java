// Stand-in for the FLP SDK's filtered GPS fix record.
package com.didi.flp.data_structure;

public class GPSInternalWrapper {
    public double lon;
    public double lat;
    public long timeStamp;
}
