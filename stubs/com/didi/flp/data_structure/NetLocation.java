// Stand-in for the FLP SDK's network location record: coordinates, time (s), accuracy, confidence.
package com.didi.flp.data_structure;

public class NetLocation {
    private double lon;
    private double lat;
    private long timeStamp = -1;
    private float accuracy;
    private float confidence;

    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public boolean tsIsValid() { return timeStamp > 0; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public float getConfidence() { return confidence; }
    public void setConfidence(float confidence) { this.confidence = confidence; }
}
