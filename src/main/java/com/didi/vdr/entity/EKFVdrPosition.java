package com.didi.vdr.entity;

/** The EKF filter's position and the GPS accuracy it used. */
public class EKFVdrPosition {
    public double mLon;
    public double mLat;
    public float mGpsAccuracy;
}
