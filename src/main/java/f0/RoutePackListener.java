/*
 * Callbacks for packing and assembling RouteEntry lists: start, success with a version, failure,
 * finish and idle.
 */
package f0;

import model.RouteEntry;

import java.util.ArrayList;

public interface RoutePackListener {


    void onAssembleSuccess(ArrayList<RouteEntry> routeEntries, String version);

    void onPackSuccess(ArrayList<RouteEntry> routeEntries, String version);

    void onPackStart();

    void onPackFinished();

    void onAssembleFailed();

    void onStatusIdle();


}
