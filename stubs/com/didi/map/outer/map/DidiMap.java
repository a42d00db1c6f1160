// Stand-in for the maker's map SDK (com.didi.map.outer.map): the map view's model; only the nested
// types the navigation contracts name.
package com.didi.map.outer.map;

public class DidiMap {
    public interface MapReadyListener {
    }

    public interface MapStatusListener {
    }

    /** A screen area the map keeps clear. */
    public static class ViewBounds {
    }
}
