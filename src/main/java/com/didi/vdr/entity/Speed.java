package com.didi.vdr.entity;

/** Speed (m/s) with its confidence and source. */
public class Speed {
    public float mSpeed;
    public float mConfidence;
    public int mSrc;
}
