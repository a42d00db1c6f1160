// Stand-in for the maker's tracklib SDK: free-form extra information sent with the driver's data.
package com.didichuxing.tracklib;

public class ExtraData {
    private final String extra;

    public ExtraData(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
