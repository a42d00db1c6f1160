// Stand-in for the maker's navigation SDK (com.didi.navi.outer.json): traffic along a route; only
// its item type is named.
package com.didi.navi.outer.json;

public class TrafficData {
    public static class TmcItem {
    }
}
