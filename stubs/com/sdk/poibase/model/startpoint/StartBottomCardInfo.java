package com.sdk.poibase.model.startpoint;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): texts of the bottom card of a pickup or drop-off
 * point.
 */
public class StartBottomCardInfo {
    public Text cardTop;
    public Text cardBottom;

    public static class Text {
        public String content;
    }
}
