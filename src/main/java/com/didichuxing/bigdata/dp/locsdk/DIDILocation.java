package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

/**
 * A fix as the location SDK hands it out. Callers read it by plain getter names.
 */
public class DIDILocation {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    /**
     * A fix's coordinateType holds one of these. getLastLocation in the business helper matches on
     * it exactly.
     */
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    // The field names are read by reflection (DiLocateManager.overrideCoordinates).
    private double longtitude;
    private double latitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;
    private long localTime;
    private long elapsedRealtime;
    private String provider;
    private String source;
    private int coordinateType;
    private int type;
    private DidiWifiLocation wifiLocation;
    private Bundle extras;

    /** A fix built from a system Location, stamped with the local time of arrival. */
    public static DIDILocation loadFromSystemLoc(Location loc, String source, int coordinateType) {
        DIDILocation l = new DIDILocation();
        l.longtitude = loc.getLongitude();
        l.latitude = loc.getLatitude();
        l.altitude = loc.getAltitude();
        l.accuracy = loc.getAccuracy();
        l.bearing = loc.getBearing();
        l.speed = loc.getSpeed();
        l.time = loc.getTime();
        // Device wall-clock time at arrival. time holds the fix's own time from the provider, and
        // the two can differ.
        l.localTime = System.currentTimeMillis();
        l.elapsedRealtime = Utils.getLocationElapsedMillis(loc);
        l.provider = loc.getProvider();
        l.source = source;
        l.coordinateType = coordinateType;
        // 1: a satellite fix
        l.type = LocationManager.GPS_PROVIDER.equals(loc.getProvider()) ? 1 : 0;
        l.extras = loc.getExtras();
        return l;
    }

    /** A field-by-field copy. */
    public static DIDILocation copy(DIDILocation o) {
        DIDILocation l = new DIDILocation();
        l.longtitude = o.longtitude;
        l.latitude = o.latitude;
        l.altitude = o.altitude;
        l.accuracy = o.accuracy;
        l.bearing = o.bearing;
        l.speed = o.speed;
        l.time = o.time;
        l.localTime = o.localTime;
        l.elapsedRealtime = o.elapsedRealtime;
        l.provider = o.provider;
        l.source = o.source;
        l.coordinateType = o.coordinateType;
        l.type = o.type;
        // The wifi fix is shared between the copy and the original; only the reference is taken.
        l.wifiLocation = o.wifiLocation;
        // The copy gets its own Bundle, so changing the copy's extras leaves the original's alone.
        l.extras = o.extras == null ? null : new Bundle(o.extras);
        return l;
    }

    public double getLongitude() { return longtitude; }
    public double getLatitude() { return latitude; }
    public double getAltitude() { return altitude; }
    public float getAccuracy() { return accuracy; }
    public float getBearing() { return bearing; }
    public float getSpeed() { return speed; }
    public long getTime() { return time; }
    public long getLocalTime() { return localTime; }
    public long getElapsedRealtime() { return elapsedRealtime; }
    public String getProvider() { return provider; }
    public String getSource() { return source; }
    public int getCoordinateType() { return coordinateType; }
    /** 1 for a satellite fix, 0 for others (by both names callers use). */
    public int getType() { return type; }
    public int getLocationType() { return type; }
    /** The wifi fix this one came with, or null. */
    public DidiWifiLocation getWifiLocation() { return wifiLocation; }
    public Bundle getExtras() { return extras; }

    /** Metres between this fix and another, on the WGS84 ellipsoid. */
    public float distanceTo(DIDILocation other) {
        float[] result = new float[1];
        // distanceBetween writes the distance in metres into result[0].
        Location.distanceBetween(latitude, longtitude, other.latitude, other.longtitude, result);
        return result[0];
    }

    /** A fix with real coordinates (not 0,0 and within range). */
    public boolean isEffective() {
        // For example, (0, 0) and (91, 10) fail and (39.9, 116.4) passes. (0, 5) also passes,
        // since only both being 0 is rejected. NaN fails the range checks.
        return !(latitude == 0 && longtitude == 0) && Math.abs(latitude) <= 90 && Math.abs(longtitude) <= 180;
    }

    /**
     * The same check, under the other name callers use.
     */
    public boolean isValid() { return isEffective(); }
}
