// Stand-in for the maker's navigation SDK (com.didi.hawiinav.v2.request.params): the route strategy a plan was made with; no members are called.
package com.didi.hawiinav.v2.request.params;

public class RouteStrategy {
}
