// Stand-in for the maker's map SDK (com.didi.map.base): a text label (ETA bubble) on a route.
package com.didi.map.base;

public class TextLableOnRoute {
    public int type;
    public String name;
    public int diffDistance;
    public int diffTrafficLights;
    public long routeID;
    public String chargeInfo;
}
