/*
 * Keeps marker state with nothing drawn: remove only sets a flag, and setIcon ignores its context.
 */
package com.didi.common.map.model;

import com.didi.common.map.Map;

/**
 * Stand-in for the map SDK (com.didi.common.map): a marker drawn on the map; it keeps
 * its info-window adapter, click listener and shown state.
 */
public class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private int zIndex;
    private Map.OnMarkerClickListener clickListener;
    private boolean removed;

    public Marker() {
    }

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        visible = options.visible;
        zIndex = options.zIndex;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    private Map.InfoWindowAdapter infoWindowAdapter;
    private Map.OnInfoWindowClickListener infoWindowClickListener;
    private boolean infoWindowShown;

    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Map.InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Map.OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return infoWindowClickListener;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    private boolean visible;

    public void show() {
        visible = true;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public void setIcon(android.content.Context context, BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setClickListener(Map.OnMarkerClickListener listener) {
        clickListener = listener;
    }

    public Map.OnMarkerClickListener getClickListener() {
        return clickListener;
    }

    /** The icon's bounds with the anchor at the origin; empty without a bitmap icon. */
    public android.graphics.Rect getRect() {
        if (icon == null || icon.getBitmap() == null) {
            return new android.graphics.Rect();
        }
        int w = icon.getBitmap().getWidth();
        int h = icon.getBitmap().getHeight();
        int left = Math.round(-anchorU * w);
        int top = Math.round(-anchorV * h);
        return new android.graphics.Rect(left, top, left + w, top + h);
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
