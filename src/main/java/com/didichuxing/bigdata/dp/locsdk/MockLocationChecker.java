/*
 * Flags a Location as mocked if any of three checks is true: the platform's mock-provider flag,
 * bit-for-bit identical coordinates to the last location judged mocked, or a coarse fused fix that
 * lacks extras or carries a true mock extra. The remembered mocked location is a static field, so
 * it is shared by all callers. Only calls that pass checkAllowedMockLocation with a non-null
 * location update it.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.os.BaseBundle;

public class MockLocationChecker {
    public static final String FUSED_PROVIDER = "fused";

    /**
     * Only fused fixes less accurate than 200 m are inspected: accuracy 250 with no extras is
     * flagged, while accuracy 150 never is.
     */
    public static final float ACCURACY_THRESHOLD = 200f;
    // fused 模拟定位返回
    public static final String MOCK_LOCATION_EXTRA = "mockLocation";

    public static Location lastMockLocation;

    public static boolean checkMockLocation(Context context, Location location){
        return checkMockLocation(context, location, false);
    }

    /**
     * With the flag set, a mocked location is remembered and a non-mocked one clears the memory,
     * so only the latest verdict is kept.
     */
    public static boolean checkMockLocation(Context context, Location location, boolean checkAllowedMockLocation) {
        boolean isMock = isMockLocation(location) || isSameAsLastMockLocation(location) || isSuspiciousFusedLocation(location);
        if (checkAllowedMockLocation && location != null) {
            setLastMockLocation(isMock ? location : null);
        }
        return isMock;
    }

    public static boolean isMockLocationAllowed(Context context) {
        return false;
    }

    public static boolean isMockLocation(Location location) {
        return location != null && location.isFromMockProvider();
    }

    public static boolean isSameAsLastMockLocation(Location location) {
        // Comparing raw bits means 0.0 and -0.0 count as different, while two NaN values count as
        // equal.
        if (lastMockLocation != null && location != null
                && Double.doubleToLongBits(lastMockLocation.getLatitude()) == Double.doubleToLongBits(location.getLatitude())
                && Double.doubleToLongBits(lastMockLocation.getLongitude()) == Double.doubleToLongBits(location.getLongitude())) {
            return true;
        }
        return false;
    }

    public static boolean isSuspiciousFusedLocation(Location location) {
        if (location != null && FUSED_PROVIDER.equals(location.getProvider())) {
            if (location.getAccuracy() > ACCURACY_THRESHOLD) {
                BaseBundle extras = location.getExtras();
                if (extras == null) {
                    return true;
                }
                // MOCK Location
                boolean mockLocation = extras.getBoolean(MOCK_LOCATION_EXTRA);
                if (mockLocation) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setLastMockLocation(Location location) {
        lastMockLocation = location;
    }
}
