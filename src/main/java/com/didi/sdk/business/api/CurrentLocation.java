package com.didi.sdk.business.api;

import com.didi.sdk.foundation.location.CityIdUtil;

/** Where the driver is now, as LocationApi reports it, and the current city. */
public final class CurrentLocation {
    private static final CurrentLocation INSTANCE = new CurrentLocation();

    private CurrentLocation() {
    }

    public static CurrentLocation instance() {
        return INSTANCE;
    }

    public double getLat() {
        return LocationApi.getInstance().getLat();
    }

    public double getLng() {
        return LocationApi.getInstance().getLng();
    }

    /** 0 while the city is not known. */
    public int getCityId() {
        // parseInt throws NumberFormatException on an empty, null or non-numeric id; any
        // RuntimeException here yields 0.
        try {
            return Integer.parseInt(LocationApi.getInstance().getCityId());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getCityName() {
        return CityIdUtil.getInstance().getCityName();
    }
}
