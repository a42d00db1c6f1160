/*
 * A single shared holder of the city id, reached through either static accessor; both return the
 * same object.
 */
package com.didi.sdk.business.api;

/** The driver's current city id ("" until known). */
public final class CityManager {
    private static final CityManager INSTANCE = new CityManager();
    private volatile String cityId = "";

    private CityManager() {
    }

    public static CityManager getInstance() {
        return INSTANCE;
    }

    public static CityManager instance() {
        return INSTANCE;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        // Null maps to the empty string, so readers never see null.
        this.cityId = cityId == null ? "" : cityId;
    }
}
