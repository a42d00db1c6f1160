/*
 * Callback that gets a list of RouteEntry with a text, then a finish signal.
 */
package f0;

import model.RouteEntry;

import java.util.ArrayList;

public interface RouteEntriesListener {

    void onRouteEntries(ArrayList<RouteEntry> entries, String normalContent);

    void onFinished();
}
