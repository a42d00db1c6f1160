/*
 * Hands one RouteResult to the implementer through a single void callback.
 */
package g7;

import ca.RouteResult;

public interface RouteItemCallback {
    void onRouteItem(RouteResult routeResult);
}
