package com.didi.vdr.entity;

/** A GPS fix as the VDR algorithm takes it; -1 marks an absent bearing, speed, satellite count or HDOP. */
public class GPSData {
    public double mLon;
    public double mLat;
    public double mAltitude;
    public float mAccuracy;
    /** Fix time, ms. */
    public long mTimestamps;
    public float mBearing;
    public float mSpeed;
    /**
     * The -1 defaults stay unless set, so a reader can tell an unset count or HDOP from 0.
     */
    public int mUseInFixNumber = -1;
    public float hdop = -1;
}
