/*
 * Void callbacks for traffic state: clear, start and update signals, a selected index, and
 * RouteResult lists with text.
 */
package g7;

import ca.RouteResult;

import java.util.ArrayList;

public interface TrafficCallback {
    void onTrafficClear();

    void onTrafficIndex(int index);

    void onTrafficList(ArrayList<RouteResult> routes, String text);

    void onTrafficRoute(ArrayList<RouteResult> routes, String text, boolean flag);

    void onTrafficStart();

    void onTrafficUpdate();
}
