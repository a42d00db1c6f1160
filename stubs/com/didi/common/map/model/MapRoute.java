// Stand-in for the maker's map SDK (com.didi.common.map.model.MapRoute): route step and segment types.
package com.didi.common.map.model;

public class MapRoute {

    /** One guidance step of a route. */
    public static class Step {
    }

    /** One stretch of a route. */
    public static class Segment {
    }
}
