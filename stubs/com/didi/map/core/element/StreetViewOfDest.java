// Stand-in for the maker's map SDK (com.didi.map.core.element): a type the navigation contracts name; no members are called.
package com.didi.map.core.element;

public class StreetViewOfDest {
}
