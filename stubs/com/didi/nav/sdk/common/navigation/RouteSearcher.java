// Stand-in for the maker's nav SDK (RouteSearcher): the route search callback type.
package com.didi.nav.sdk.common.navigation;

public class RouteSearcher {

    public interface Callback {
    }
}
