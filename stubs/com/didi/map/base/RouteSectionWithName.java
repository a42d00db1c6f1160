// Stand-in for the maker's map SDK (com.didi.map.base.RouteSectionWithName): a named stretch of a route.
package com.didi.map.base;

public class RouteSectionWithName {
}
