/*
 * Sends analytics events for route selection, the self-driving home page and load timings through
 * EventTracker. Each method builds one event by name, adds its parameters and reports it at once.
 * No state is kept between calls, so the methods can be called in any order and from any caller.
 */
package x7;

import com.didi.nav.driving.sdk.params.DriverParams;

import tracking.EventTracker;

/**
 * Reports self-driving tracking events.
 */
public class NavStatReporter {

  public static void reportRouteSelectRenew() {
    EventTracker.create("map_selfdriving_routeselection_renew")
        .report();
  }

  /**
   * Sends the same event name and keys as reportRouteChoice, so the two calls cannot be told apart
   * in the reported data; the time argument goes out under the "click" key.
   */
  public static void reportRouteClick(String time, String selectedRoute) {
    EventTracker.create("map_selfdriving_routeselection_route")
        .put("click", time)
        .put("route_id", selectedRoute)
        .report();
  }

  public static void reportRouteChoice(String click, String selectedRoute) {
    EventTracker.create("map_selfdriving_routeselection_route")
        .put("click", click)
        .put("route_id", selectedRoute)
        .report();
  }

  /**
   * The duration is turned into its decimal string, so 1250 is sent as "1250"; the method does not
   * convert units, so the value keeps whatever unit the caller measured.
   */
  public static void reportSelfDrivingMainTime(long time) {
    EventTracker.create("selfDrivingMainTime")
        .put("time", String.valueOf(time))
        .report();
  }

  public static void reportMultiRoutesMainTime(long time) {
    EventTracker.create("multiRoutesMainTime")
        .put("time", String.valueOf(time))
        .report();
  }

  public static void reportMultiRoutesAllTime(long time) {
    EventTracker.create("multiRoutesAllTime")
        .put("time", String.valueOf(time))
        .report();
  }

  public static void reportSelfNavMainTime(long time) {
    EventTracker.create("selfNavMainTime")
        .put("time", String.valueOf(time))
        .report();
  }

  public static void reportSelfNavAllTime(long time) {
    EventTracker.create("selfNavAllTime")
        .put("time", String.valueOf(time))
        .report();
  }

  public static void reportResultRouteSelect() {
    EventTracker.create("map_selfdriving_result_routeselection_ck")
        .report();
  }

  public static void reportRouteSelectCondition() {
    EventTracker.create("map_selfdriving_routeselection_condition")
        .report();
  }

  public static void reportRouteSelectSearch() {
    EventTracker.create("map_selfdriving_routeselection_search")
        .report();
  }

  public static void reportRouteSelectReset() {
    EventTracker.create("map_selfdriving_routeselection_reset")
        .report();
  }

  public static void reportRouteSelectSw() {
    EventTracker.create("map_selfdriving_routeselection_sw")
        .report();
  }

  public static void reportRouteSelectBack() {
    EventTracker.create("map_selfdriving_routeselection_back")
        .report();
  }

  public static void reportHomepageResultSw() {
    EventTracker.create("map_selfdriving_homepage_result_sw")
        .report();
  }

  /**
   * The driver id is read from the DriverParams singleton when the event is built rather than
   * passed in, and destInputWay goes to put as an int rather than as a string.
   */
  public static void reportHomeStart(int destInputWay, String destSource) {
    EventTracker.create("map_selfdriving_homepage_start")
        .put("driver_id", DriverParams.getInstance().getDriverId())
        .put("dest_input_way", destInputWay)
        .put("source", destSource)
        .report();
  }
}
