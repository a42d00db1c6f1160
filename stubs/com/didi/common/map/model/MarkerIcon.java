package com.didi.common.map.model;

/**
 * Stand-in for the map SDK (com.didi.common.map): its MarkerIcon model, passed through only.
 */
public class MarkerIcon {
}
