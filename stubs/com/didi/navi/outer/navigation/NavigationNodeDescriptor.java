// Stand-in for the maker's nav SDK (NavigationNodeDescriptor): a way point of a navigation route.
package com.didi.navi.outer.navigation;

public class NavigationNodeDescriptor {
}
