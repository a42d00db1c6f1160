/*
 * Interface for several routes shown together: clicking a map line picks a route by id and index,
 * and a registered callback reports when they are ready.
 */
package ca;

import java.util.List;

public interface MultiRouteController {
    void clickMapLine(long id, int routeIndex);
    List<Long> getAllRouteIds();
    void setOnMultiRouteCallback(OnMultiRouteCallback callback);

    public interface  OnMultiRouteCallback{
        void onMultiRouteReady();
    }
}
