package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): the two texts of the bubble over a drop-off point.
 */
public class DropOffBubbleInfo implements Serializable {
    public Text bubbleTop;
    public Text bubbleBottom;

    public static class Text implements Serializable {
        public String content;
        public String contentColor;
        public List<Attribute> contentattribute;
    }

    /** Style of a part of a text. */
    public static class Attribute implements Serializable {
        public String color;
    }
}
