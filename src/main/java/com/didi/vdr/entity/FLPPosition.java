package com.didi.vdr.entity;

/** A fused (FLP) position fed to the VDR algorithm, stamped with VDR time. */
public class FLPPosition {
    /** VDR time, ms. */
    public long mTimestamp;

    /**
     * The value must be in VDR time, not wall-clock time.
     */
    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
