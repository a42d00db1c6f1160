package com.didi.common.map.model;

/**
 * Stand-in for the map SDK (com.didi.common.map): its LineStyle model, passed through only.
 */
public class LineStyle {
}
