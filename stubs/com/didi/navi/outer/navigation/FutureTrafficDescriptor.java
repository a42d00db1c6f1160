// Stand-in for the maker's navigation SDK (com.didi.navi.outer.navigation): a type the navigation contracts name; no members are called.
package com.didi.navi.outer.navigation;

public class FutureTrafficDescriptor {
}
