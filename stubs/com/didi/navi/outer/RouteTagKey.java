// Stand-in for the maker's navigation SDK (com.didi.navi.outer): a type the navigation contracts name; no members are called.
package com.didi.navi.outer;

public class RouteTagKey {
}
