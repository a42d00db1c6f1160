package com.didichuxing.bigdata.dp.locsdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A fused fix as the fusion plugins hand it on: coordinates, motion, times, the source that made
 * it, and extras keyed by their class name.
 */
public class DLocation {
    private double longitude;
    private double latitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;
    private long elapsedRealtime;
    private String source;
    /**
     * A plain HashMap, so using it from more than one thread needs outside locking.
     */
    private final Map<String, Object> dLocationExtraMap = new HashMap<>();

    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getElapsedRealtime() { return elapsedRealtime; }
    public void setElapsedRealtime(long elapsedRealtime) { this.elapsedRealtime = elapsedRealtime; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }

    public Map<String, Object> getDLocationExtraMap() {
        // Returns the live map, so a change made through it changes this fix.
        return dLocationExtraMap;
    }

    /** Stores an extra under its class name, replacing one of the same class. */
    public void putDLocationExtra(Object extra) {
        // A subclass instance is stored under its own class name, so a lookup by its parent class
        // will not find it. A null extra throws NullPointerException.
        dLocationExtraMap.put(extra.getClass().getName(), extra);
    }

    /** The extra of that class, or null. */
    public <T> T getDLocationExtra(Class<T> cls) {
        Object extra = dLocationExtraMap.get(cls.getName());
        // isInstance is false for null, so a missing key returns null instead of throwing.
        return cls.isInstance(extra) ? cls.cast(extra) : null;
    }
}
