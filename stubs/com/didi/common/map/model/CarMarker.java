// Stand-in for the maker's map SDK (com.didi.common.map.model.CarMarker): the car drawn on the map.
package com.didi.common.map.model;

public class CarMarker {
}
