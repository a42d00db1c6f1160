// Stand-in for the maker's nav SDK (com.didi.common.navigation.data.NavArrivedEventBackInfo): navigation event data.
package com.didi.common.navigation.data;

public class NavArrivedEventBackInfo {
}
