// Stand-in for the maker's map SDK (com.didi.map.core.point): a type the navigation contracts name; no members are called.
package com.didi.map.core.point;

public class DoublePoint {
}
