// Stand-in for the maker's navigation SDK: receiver of navigation fixes.
package com.didi.hawiinav.location;

import locationmodel.LocationInfo;

public interface LocationListener {
    void onLocationUpdate(LocationInfo location);
}
