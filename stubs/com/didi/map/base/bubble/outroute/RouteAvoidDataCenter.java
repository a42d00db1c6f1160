// Stand-in for the maker's map SDK (com.didi.map.base.bubble.outroute.RouteAvoidDataCenter): the
// off-route icon types the SDK has images for, and their z order. The SDK's resource config fills
// them; nothing does here.
package com.didi.map.base.bubble.outroute;

import java.util.HashMap;
import java.util.Map;

public final class RouteAvoidDataCenter {
    private RouteAvoidDataCenter() {
    }

    /** Icon type to image name. */
    public static final Map<Integer, String> iconResMap = new HashMap<>();
    /** Icon type to z index. */
    public static final Map<Integer, Integer> iconZIndexMap = new HashMap<>();
}
