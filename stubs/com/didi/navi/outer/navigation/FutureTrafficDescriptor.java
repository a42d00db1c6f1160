// Stand-in for the maker's navigation SDK (com.didi.navi.outer.navigation): a future-traffic tag
// of a route: its text, where it shows and its value.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class FutureTrafficDescriptor {
    public String toastInfo;
    public LatLng tagPosition;
    public String tagValue;

    @Override
    public String toString() {
        return "FutureTrafficDescriptor{toastInfo=" + toastInfo + ", tagPosition=" + tagPosition + ", tagValue=" + tagValue + "}";
    }
}
