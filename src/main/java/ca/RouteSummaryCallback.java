/*
 * Single-method callback that is handed a RouteSummary when one is produced.
 */
package ca;

public interface RouteSummaryCallback {
    void onRouteSummary(RouteSummary summary);
}
