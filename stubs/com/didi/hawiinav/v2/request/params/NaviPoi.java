// Stand-in for the maker's nav SDK (com.didi.hawiinav.v2.request.params.NaviPoi): a route end point.
package com.didi.hawiinav.v2.request.params;

public class NaviPoi {
}
