package com.didi.common.map.model;

/**
 * Stand-in for the map SDK (com.didi.common.map): its MapVisibleRegion model, passed through only.
 */
public class MapVisibleRegion {
}
