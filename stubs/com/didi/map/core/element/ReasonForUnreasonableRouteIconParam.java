// Stand-in for the maker's map SDK (ReasonForUnreasonableRouteIconParam): why a route is marked odd.
package com.didi.map.core.element;

public class ReasonForUnreasonableRouteIconParam {
}
