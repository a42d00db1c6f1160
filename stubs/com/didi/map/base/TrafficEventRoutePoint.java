// Stand-in for the maker's map SDK (com.didi.map.base): a type the navigation contracts name; no members are called.
package com.didi.map.base;

public class TrafficEventRoutePoint {
}
