// Stand-in for the maker's VDR SDK entity (com.didi.vdr.entity): a dead-reckoning fix; only the
// members callers use.
package com.didi.vdr.entity;

public class DidiVDRLocation {
    /** Timestamp of the fix, ms. */
    public long ts;
}
