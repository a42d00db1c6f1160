package com.didi.vdr.entity;

/** The VDR algorithm's position; a negative TCN yaw or speed means the TCN model gave none. */
public class VDRPosition {
    public double mLon;
    public double mLat;
    public double mAltitude;
    public int mLonLatSrc;
    public int mAltitudeSrc;
    public float mHorizontalAccuracy;
    public float mVerticalAccuracy;
    public float mConfidence4Use;
    /**
     * -1 stays until the TCN model fills these in, so check for a negative value before using the
     * value.
     */
    public float mTCNYaw = -1;
    public float mTCNYawConfidence;
    public float mTCNSpeed = -1;
    public float mTCNSpeedConfidence;
}
