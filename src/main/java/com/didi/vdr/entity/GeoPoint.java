package com.didi.vdr.entity;

/** A map point once fed to the VDR algorithm (the feed is deprecated). */
public class GeoPoint {
}
