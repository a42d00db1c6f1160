package com.didi.sdk.foundation.protobuf;

/** Coordinate systems of a position. */
public enum CoordinateType {
    /**
     * The datum that GPS positions are given in.
     */
    WGS_84,
    GCJ_02,
    BD_09
}
