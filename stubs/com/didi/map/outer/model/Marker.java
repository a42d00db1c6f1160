// Stand-in for the maker's map SDK (com.didi.map.outer.model): a marker on the map; it keeps its
// icon, position, anchor, z-order, visibility, alpha, scale and rotation (nothing is drawn).
package com.didi.map.outer.model;

import android.graphics.PointF;

public class Marker {
    private final int iconResId;
    private LatLng position;
    private int zIndex;
    private boolean visible = true;
    private float alpha = 1f;
    private PointF scale = new PointF(1f, 1f);
    private float rotation;
    private PointF anchor = new PointF(0.5f, 0.5f);
    private boolean removed;

    public Marker(int iconResId, LatLng position, float rotation, int zIndex) {
        this.iconResId = iconResId;
        this.position = position;
        this.rotation = rotation;
        this.zIndex = zIndex;
    }

    public int getIconResId() {
        return iconResId;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** Sets the scale. */
    public void setScale(PointF scale) {
        this.scale = scale;
    }

    public PointF getScale() {
        return scale;
    }

    /** Sets the rotation, degrees. */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    /** Sets the anchor: the point of the icon, as fractions of its width and height, that meets the position. */
    public void setAnchor(float anchorX, float anchorY) {
        anchor = new PointF(anchorX, anchorY);
    }

    public PointF getAnchor() {
        return anchor;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
