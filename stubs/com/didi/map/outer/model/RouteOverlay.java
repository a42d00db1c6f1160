// Stand-in for the maker's map SDK (com.didi.map.outer.model): a type the navigation contracts name; no members are called.
package com.didi.map.outer.model;

public class RouteOverlay {
}
