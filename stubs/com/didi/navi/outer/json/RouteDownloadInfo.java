// Stand-in for the maker's navigation SDK (com.didi.navi.outer.json): route download list; only its
// item type is named.
package com.didi.navi.outer.json;

public class RouteDownloadInfo {
    public static class Item {
    }
}
