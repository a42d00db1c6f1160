// Stand-in for the maker's map SDK (com.didi.map.outer.map): a type the navigation contracts name; no members are called.
package com.didi.map.outer.map;

public class MapView {
}
