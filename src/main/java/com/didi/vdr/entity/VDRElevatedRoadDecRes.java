package com.didi.vdr.entity;

/** Elevated-road detection: 1 on an elevated road, 0 on the ground road. */
public class VDRElevatedRoadDecRes {
    /**
     * This is an int flag, not a boolean: 1 means elevated and 0 means ground.
     */
    public int isElevated;
    public float confidence;
    public float relativeAltitude;
}
