// Stand-in for the maker's tracklib SDK: a coordinate system by its code.
package com.didichuxing.tracklib;

public class GPSCoordinate {
    private final String code;

    public GPSCoordinate(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
