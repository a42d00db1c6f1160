/*
 * Plain mutable holder. Yaw, pitch and roll each have a confidence, an int source, a gyroscope
 * value and a gyroscope confidence. Yaw also has a VDR variant with its own confidence.
 */
package com.didi.vdr.entity;

/** Car and phone attitude (yaw, pitch, roll, degrees) with confidences and sources. */
public class CarAttitude {
    public float mYaw;
    public float mPitch;
    public float mRoll;
    public float mYawVDR;
    public float mYawConfidence;
    public float mPitchConfidence;
    public float mRollConfidence;
    public float mYawVDRConfidence;
    public int mYawSrc;
    public int mPitchSrc;
    public int mRollSrc;
    public float mGyroscopeYaw;
    public float mGyroscopePitch;
    public float mGyroscopeRoll;
    public float mGyroscopeYawConfidence;
    public float mGyroscopePitchConfidence;
    public float mGyroscopeRollConfidence;
}
