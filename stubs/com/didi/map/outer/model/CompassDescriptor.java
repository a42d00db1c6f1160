// Stand-in for the maker's map SDK (com.didi.map.outer.model.CompassDescriptor): the compass face and
// its four direction markers.
package com.didi.map.outer.model;

public class CompassDescriptor {
    public final CarIcon compass;
    public final CarIcon north;
    public final CarIcon south;
    public final CarIcon east;
    public final CarIcon west;

    public CompassDescriptor(CarIcon compass, CarIcon north, CarIcon south, CarIcon east, CarIcon west) {
        this.compass = compass;
        this.north = north;
        this.south = south;
        this.east = east;
        this.west = west;
    }
}
