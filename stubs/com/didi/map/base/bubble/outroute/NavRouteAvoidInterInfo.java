// Stand-in for the maker's map SDK (com.didi.map.base.bubble.outroute): one off-route avoid icon
// (an event or road hint away from the route) with its road segment.
package com.didi.map.base.bubble.outroute;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class NavRouteAvoidInterInfo {
    public long iconId;
    public int iconType;
    public int explainType;
    public float angle;
    public LatLng iconPosition;
    public String iconHint;
    public String imgUrl;
    public List<LatLng> geos;
    public String labelTitle;
    public String labelDesc;
    public String locDescription;
    /** An area (AOI) rather than a point. */
    public boolean aoi;

    public boolean isAOI() {
        return aoi;
    }

    @Override
    public String toString() {
        return "AvoidInfo{" + iconId + ",type=" + iconType + ",explain=" + explainType + "}";
    }
}
