// Stand-in for the maker's own-map navigation adapter (DiDiNavigationNewApi), loaded by class name:
// no guidance engine; it keeps whether navigation runs and where the car was last seen.
package com.didi.common.navigation.adapter.didiadapter;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation;

import ca.LocationPoint;

public class DiDiNavigationNewApi extends EmptyNavigation {
    private boolean started;
    private LatLng carPosition;

    public DiDiNavigationNewApi(Context context) {
        super(context);
    }

    public DiDiNavigationNewApi(Context context, Map map) {
        super(context, map);
    }

    @Override public void start(String driverId, int passId, int orderStatus) {
        started = true;
    }

    @Override public boolean isSctxStarted() {
        return started;
    }

    @Override public void stop() {
        started = false;
    }

    @Override public void setPosition(LatLng latLng) {
        carPosition = latLng;
    }

    @Override public void onLocationChanged(LocationPoint location, int zoomInSpeed, String label) {
        if (location != null) {
            carPosition = new LatLng(location.latitude, location.longitude);
        }
    }

    @Override public LatLng getCarPosition() {
        return carPosition;
    }
}
