/*
 * Plain holder for a position derived from nearby wifi; it does no checking, so fields never set
 * stay 0 and an unset fix sits at 0,0 with time 0.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * A fix worked out from nearby wifi: coordinates, accuracy and time.
 */
public class DidiWifiLocation {
    private double longitude;
    private double latitude;
    private float accuracy;
    private long time;

    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
