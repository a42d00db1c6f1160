package com.didi.common.map.model;

/**
 * Stand-in for the map SDK (com.didi.common.map): its MarkerInfoWindow model, passed through only.
 */
public class MarkerInfoWindow {
}
