// Stand-in for the maker's map-common SDK (com.didi.sdk.map.common.base.bubble): bubble params.
package com.didi.sdk.map.common.base.bubble;

public class CommonBubbleParams {
    /** Analytics fields of a bubble. */
    public static class ExtOmegaParam {
        public String pageId;
    }
}
