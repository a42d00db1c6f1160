// Stand-in for the maker's map SDK (com.didi.map.outer.model.MapMarker): a marker on the map.
package com.didi.map.outer.model;

public class MapMarker {

    public void remove() {
    }
}
