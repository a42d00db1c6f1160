/*
 * Callback that gets RouteRefreshInfo updates, then a signal that refreshing has ended.
 */
package f0;

import model.RouteRefreshInfo;

public interface RouteRefreshListener {

    void onRouteRefresh(RouteRefreshInfo content);

    void onRefreshFinished();
}
