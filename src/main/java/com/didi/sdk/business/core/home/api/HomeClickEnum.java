package com.didi.sdk.business.core.home.api;

/** Home clicks that are reported to the server, by their remark value. */
public enum HomeClickEnum {
    /**
     * The reported value is this string, not the constant's name.
     */
    DRIVER_RECOMMEND_PASSENGER_UNINTEREST("driver_recommend_passenger_uninterest");

    private final String value;

    HomeClickEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
