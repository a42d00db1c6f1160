/*
 * In-memory cache shared through INSTANCE, holding the last fix, tagged system fixes,
 * reverse-geocode and route data, and order state. Fields are written and read one by one with no
 * locking. The volatile fields give other threads the latest value, and tagged fixes live in a
 * concurrent map, so saving and reading may run on different threads. Nothing is persisted, so all
 * of it is lost with the process.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the location service remembers in memory: the last fix, the last system fix per request
 * tag, the last reverse-geocode result and route points, and the driver's current order state.
 */
public final class LocationStorage {
    private static final LocationStorage INSTANCE = new LocationStorage();

    private volatile com.didichuxing.bigdata.dp.locsdk.DIDILocation lastLocation;
    private final Map<String, Location> taggedLocations = new ConcurrentHashMap<>();
    private volatile ReverseGeoResult reverseGeoResult;
    private volatile String reverseGeoKey;
    private volatile String routeKey;
    private volatile RpcPoiBaseInfo routeStart;
    private volatile RpcPoiBaseInfo routeEnd;
    private volatile List<RpcPoiBaseInfo> routeVia;
    private volatile String orderId;
    /**
     * Until save is first called, driverState holds Integer.MIN_VALUE.
     */
    private volatile int driverState = Integer.MIN_VALUE;

    public static LocationStorage getInstance() {
        return INSTANCE;
    }

    public com.didichuxing.bigdata.dp.locsdk.DIDILocation getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(com.didichuxing.bigdata.dp.locsdk.DIDILocation location) {
        lastLocation = location;
    }

    /** Remembers the system fix a tagged request last got; each "|"-joined tag on its own. */
    public void saveTagged(String tag, Location location) {
        if (tag == null || location == null) {
            return;
        }
        // The split pattern escapes "|" because it is regex alternation. For example, "home|nav"
        // stores the same fix under "home" and under "nav". In "a||b" the middle piece is empty
        // and is skipped, so an empty key is never stored.
        for (String t : tag.split("\\|")) {
            if (!t.isEmpty()) {
                taggedLocations.put(t, location);
            }
        }
    }

    public Location getCachedLocation(String tag) {
        // Lookup is by one piece, not by the joined tag: after saving "home|nav",
        // getCachedLocation("home|nav") returns null.
        return tag == null ? null : taggedLocations.get(tag);
    }

    public void saveReverseGeoResult(ReverseGeoResult result, String latLngKey) {
        reverseGeoResult = result;
        reverseGeoKey = latLngKey;
    }

    public ReverseGeoResult getReverseGeoResult() {
        return reverseGeoResult;
    }

    public void saveRoutePois(String latLngKey, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> via) {
        routeKey = latLngKey;
        routeStart = start;
        routeEnd = end;
        routeVia = via;
    }

    public void save(String orderId, int driverState) {
        this.orderId = orderId;
        this.driverState = driverState;
    }
}
