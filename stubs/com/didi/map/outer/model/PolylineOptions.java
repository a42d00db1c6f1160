// Stand-in for the maker's map SDK (com.didi.map.outer.model.PolylineOptions): how a line on the map
// is drawn.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private boolean arrow;
    private boolean clickable;
    private boolean roundCap;
    private boolean border;
    private int zIndex;
    private int color;
    private float width;

    public PolylineOptions addAll(List<LatLng> points) {
        if (points != null) {
            this.points.addAll(points);
        }
        return this;
    }

    public PolylineOptions showArrow(boolean arrow) {
        this.arrow = arrow;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions roundCap(boolean roundCap) {
        this.roundCap = roundCap;
        return this;
    }

    public PolylineOptions showBorder(boolean border) {
        this.border = border;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
