package com.didi.common.map.model.animation;

/**
 * Stand-in for the map SDK (com.didi.common.map): an element animation, passed through only.
 */
public class Animation {
}
