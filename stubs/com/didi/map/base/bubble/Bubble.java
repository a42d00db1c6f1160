// Stand-in for the maker's map SDK (com.didi.map.base.bubble.Bubble): a map bubble's settings, drawn
// by the engine's BubbleManager (not drawn here).
package com.didi.map.base.bubble;

import com.didi.map.outer.model.LatLng;

import java.util.concurrent.atomic.AtomicLong;

public class Bubble {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id = NEXT_ID.getAndIncrement();
    private LatLng position;
    private String tag;
    private String showInfo;
    private int zIndex;
    private int type;
    private int collisionType;
    private int priority;
    private boolean visible = true;
    private long angle;
    private boolean geoAngle;
    private OverlayRect overlayRect;

    public Bubble(LatLng position) {
        this.position = position;
    }

    public long getId() {
        return id;
    }

    public void position(LatLng position) {
        this.position = position;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCollisionType(int collisionType) {
        this.collisionType = collisionType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAngle(long angle) {
        this.angle = angle;
    }

    public void setGeoAngle(boolean geoAngle) {
        this.geoAngle = geoAngle;
    }

    public void updateOverlayRect(OverlayRect overlayRect) {
        this.overlayRect = overlayRect;
    }

    /** Where the bubble's image sits around its point, and which loader gives the image. */
    public static class OverlayRect {
        public final long bubbleId;
        public float anchorX;
        public float anchorY;
        public int width;
        public int height;
        public ResourcePaths resourcePaths;

        public OverlayRect(long bubbleId) {
            this.bubbleId = bubbleId;
        }
    }

    /** The images of one bubble, as the named bitmap loader finds them. */
    public static class ResourcePaths {
        public final long bubbleId;
        public final String loaderName;

        public ResourcePaths(long bubbleId, String loaderName) {
            this.bubbleId = bubbleId;
            this.loaderName = loaderName;
        }
    }
}
