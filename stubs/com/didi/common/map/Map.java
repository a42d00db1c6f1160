/*
 * Keeps map state in memory with nothing drawn: camera calls apply at once, markers only go into a
 * list, and a vendor switch calls the vendor listeners and then the loaded listeners.
 */
package com.didi.common.map;

import android.content.Context;
import android.view.View;

import com.didi.common.map.model.Marker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the map SDK (com.didi.common.map): the map engine and renderer are not rebuilt; this
 * holds the callback types that map elements take and the camera position.
 */
public class Map {
    private Context context;
    private MapVendor mapVendor;
    private final List<OnMapVendorChangeListener> vendorListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();

    public Map() {
    }

    public Map(Context context, MapVendor mapVendor) {
        this.context = context;
        this.mapVendor = mapVendor;
    }

    private com.didi.common.map.model.CameraPosition cameraPosition =
            new com.didi.common.map.model.CameraPosition(null, 0);

    public Context getContext() {
        return context;
    }

    public MapVendor getMapVendor() {
        return mapVendor;
    }

    /** Switches the engine that draws the map: the vendor listeners hear of it, then the map loads anew. */
    public void setMapVendor(MapVendor vendor) {
        mapVendor = vendor;
        for (OnMapVendorChangeListener l : vendorListeners) {
            l.onMapVendorChange(vendor);
        }
        for (OnMapLoadedListener l : loadedListeners) {
            l.onMapLoaded(vendor);
        }
    }

    public void addOnMapVendorChangeListener(OnMapVendorChangeListener listener) {
        vendorListeners.add(listener);
    }

    public void addOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void removeOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListeners.remove(listener);
    }

    /** The camera now; a move takes effect at once (no animation is drawn). */
    public com.didi.common.map.model.CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(com.didi.common.map.model.CameraUpdate update) {
        double zoom = Double.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
        cameraPosition = new com.didi.common.map.model.CameraPosition(update.target, zoom);
    }

    /**
     * durationMs is ignored and onFinish runs before this returns, so onCancel is never called; a
     * drawn map animates over time instead.
     */
    public void animateCamera(com.didi.common.map.model.CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void stopAnimation() {
    }

    private final List<Marker> markers = new CopyOnWriteArrayList<>();

    /** Adds a marker (nothing is drawn); the tag groups markers of one kind. */
    public Marker addMarker(String tag, com.didi.common.map.model.MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        marker.remove();
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    private com.didi.common.map.model.Padding padding = new com.didi.common.map.model.Padding(0, 0, 0, 0);
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private View mapView;

    public com.didi.common.map.model.Padding getPadding() {
        return padding;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new com.didi.common.map.model.Padding(left, top, right, bottom);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    /** A blank view in the map's place (nothing is drawn); null without a context. */
    public View getMapView() {
        if (mapView == null && context != null) {
            mapView = new View(context);
        }
        return mapView;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition.target);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapVendorChangeListener {
        void onMapVendorChange(MapVendor mapVendor);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded(MapVendor mapVendor);
    }


    public interface InfoWindowAdapter {
        View[] getInfoWindow(Marker marker, Position position);

        View getInfoContents(Marker marker, Position position);

        enum Position {
            DEFAULT
        }
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int left, int top, int right, int bottom);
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
