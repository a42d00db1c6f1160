// Stand-in for the maker's map SDK (com.didi.map.alpha.maps.internal): route label markers; only
// the bubble switch callback type is named.
package com.didi.map.alpha.maps.internal;

public class LableMarkerManager {
    public interface BubblesSwitch {
    }
}
