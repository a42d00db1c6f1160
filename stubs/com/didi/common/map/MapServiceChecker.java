// Stand-in for the maker's map SDK (com.didi.common.map.MapServiceChecker): no Google map services on
// this host, so GOOGLE answers 1 (missing); the other vendors are built in and answer 0.
package com.didi.common.map;

import android.content.Context;

public final class MapServiceChecker {
    private MapServiceChecker() {
    }

    public static int checkAvailability(Context context, MapVendor vendor) {
        return vendor == MapVendor.GOOGLE ? 1 : 0;
    }
}
