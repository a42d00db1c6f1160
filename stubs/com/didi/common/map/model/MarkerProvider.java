package com.didi.common.map.model;

/**
 * Stand-in for the map SDK (com.didi.common.map): the owner of a set of markers.
 */
public interface MarkerProvider {
}
