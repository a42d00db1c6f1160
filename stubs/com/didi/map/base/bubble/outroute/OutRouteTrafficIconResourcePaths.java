// Stand-in for the maker's map SDK (com.didi.map.base.bubble.outroute): names an off-route icon's
// image by icon type and day/night.
package com.didi.map.base.bubble.outroute;

import com.didi.map.base.bubble.Bubble;

public class OutRouteTrafficIconResourcePaths extends Bubble.ResourcePaths {
    public final int iconType;
    public boolean night;

    public OutRouteTrafficIconResourcePaths(long bubbleId, String loaderName, int iconType) {
        super(bubbleId, loaderName);
        this.iconType = iconType;
    }

    public void setNight(boolean night) {
        this.night = night;
    }
}
