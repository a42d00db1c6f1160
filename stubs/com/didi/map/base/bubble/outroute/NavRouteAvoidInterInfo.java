// Stand-in for the maker's map SDK (com.didi.map.base.bubble.outroute): a type the navigation contracts name; no members are called.
package com.didi.map.base.bubble.outroute;

public class NavRouteAvoidInterInfo {
}
