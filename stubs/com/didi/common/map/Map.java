package com.didi.common.map;

import android.view.View;

import com.didi.common.map.model.Marker;

/**
 * Stand-in for the map SDK (com.didi.common.map): the map engine and renderer are not rebuilt; this
 * holds the callback types that map elements take.
 */
public class Map {

    public interface InfoWindowAdapter {
        View[] getInfoWindow(Marker marker, Position position);

        View getInfoContents(Marker marker, Position position);

        enum Position {
            DEFAULT
        }
    }

    public interface InfoWindowClickCallback {
    }

    public interface MarkerCallback {
    }

    public interface MarkerDragCallback {
    }

    public interface DragCallback {
    }
}
