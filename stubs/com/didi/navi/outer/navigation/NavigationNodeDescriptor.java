// Stand-in for the maker's nav SDK (NavigationNodeDescriptor): a way point of a navigation route.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class NavigationNodeDescriptor {
    /** Index of the point in the route's points. */
    public int coorIndex;
    public LatLng targetPoint;
    public int passPointIndex;
    public boolean hasArrived;
    public LatLng poiLatLng;
    public String poiName;
    public String poiUID;
    public String address;
}
