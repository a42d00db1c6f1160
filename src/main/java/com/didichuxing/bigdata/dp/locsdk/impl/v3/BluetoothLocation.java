/*
 * Holds a fix passed over the Bluetooth link: getSourceType picks the source byte for a phone fix,
 * isValid screens a fix's numbers, and toLocation turns one into an Android Location.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * A fix relayed over Bluetooth (driving recorder): position, motion, the sender's fix and phone
 * times, the source byte, and when it arrived here.
 */
public class BluetoothLocation {
    /** Source bytes: fixes from satellites and from the fusion engine. */
    public static final byte SOURCE_GPS = 1;
    /**
     * getSourceType returns -1 for a provider that is neither of these.
     */
    public static final byte SOURCE_FLP = 2;

    private double longitude;
    private double latitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private double altitude;
    private long time;
    private long mobileTime;
    private byte source;
    /**
     * Milliseconds, as toLocation shows by turning it into nanoseconds.
     */
    private long elapsedRealtime;
    private long localTime;

    /** The source byte of a phone fix: 1 for GPS, 2 for fused ones, -1 for any other. */
    public static byte getSourceType(DIDILocation loc) {
        String provider = loc.getProvider();
        // The constant is on the left of equals, so a null provider falls through here and then
        // fails the null check, giving -1. Examples: "gps" gives 1, any provider starting with
        // "flp" gives 2, "network" gives -1.
        if (android.location.LocationManager.GPS_PROVIDER.equals(provider)) {
            return SOURCE_GPS;
        }
        if (provider != null && provider.startsWith("flp")) {
            return SOURCE_FLP;
        }
        return -1;
    }

    /** Numbers, not NaN or infinite, within coordinate range, and a fix time. */
    public boolean isValid() {
        // Infinite coordinates fail the range checks. A time of 0, the default, fails, so an
        // instance whose time was never set is invalid. Bearing is not checked.
        return !Double.isNaN(latitude) && !Double.isNaN(longitude) && !Float.isNaN(accuracy)
                && !Float.isNaN(speed) && !Double.isNaN(altitude)
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 && time > 0;
    }

    public Location toLocation() {
        // The provider name "bluetooth" marks converted fixes for anything that reads getProvider.
        Location l = new Location("bluetooth");
        l.setLongitude(longitude);
        l.setLatitude(latitude);
        l.setAccuracy(accuracy);
        l.setBearing(bearing);
        l.setSpeed(speed);
        l.setAltitude(altitude);
        l.setTime(time);
        // Stored in ms but Location takes ns: 5000 ms becomes 5,000,000,000 ns.
        l.setElapsedRealtimeNanos(elapsedRealtime * 1000000L);
        return l;
    }

    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getMobileTime() { return mobileTime; }
    public void setMobileTime(long mobileTime) { this.mobileTime = mobileTime; }
    public byte getSource() { return source; }
    public void setSource(byte source) { this.source = source; }
    public long getElapsedRealtime() { return elapsedRealtime; }
    public void setElapsedRealtime(long elapsedRealtime) { this.elapsedRealtime = elapsedRealtime; }
    public long getLocalTime() { return localTime; }
    public void setLocalTime(long localTime) { this.localTime = localTime; }
}
