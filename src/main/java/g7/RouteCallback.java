/*
 * Receives the outcome of a route request: a cancel, or RouteResult lists with text.
 */
package g7;

import ca.RouteResult;

import java.util.ArrayList;

public interface RouteCallback {
    void onCancel();

    void onRouteList(ArrayList<RouteResult> routes, String text);
}
