// Stand-in for the maker's nav SDK (com.didi.common.navigation.data.NavSpeedInfo): navigation event data.
package com.didi.common.navigation.data;

public class NavSpeedInfo {
}
