package com.didi.common.map.model;

/**
 * Stand-in for the map SDK (com.didi.common.map): a marker drawn on the map.
 */
public class Marker {
}
