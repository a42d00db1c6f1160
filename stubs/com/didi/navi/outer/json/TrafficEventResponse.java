// Stand-in for the maker's navigation SDK (com.didi.navi.outer.json): traffic events answer; only
// its event type is named.
package com.didi.navi.outer.json;

public class TrafficEventResponse {
    public static class TrafficEvent {
    }
}
