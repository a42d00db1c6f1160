package com.didi.common.map.model;

import com.didi.common.map.Map;

/**
 * Stand-in for the map SDK (com.didi.common.map): a marker drawn on the map; it keeps
 * its info-window adapter, click listener and shown state.
 */
public class Marker {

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

    private boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
