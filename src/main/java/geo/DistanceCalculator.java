/*
 * Singleton that hands two map points' coordinates to departure.GeoUtils, longitude before
 * latitude for each point.
 */
package geo;

import com.didi.common.map.model.LatLng;

import departure.GeoUtils;

/**
 * Straight-line distance between two positions, in metres.
 */
public final class DistanceCalculator {
    public static final DistanceCalculator INSTANCE = new DistanceCalculator();

    private DistanceCalculator() {
    }

    public double calculateDistance(LatLng from, LatLng to) {
        // A null point throws NullPointerException.
        return GeoUtils.calculateDistance(from.longitude, from.latitude, to.longitude, to.latitude);
    }
}
