package com.didi.vdr.entity;

import com.google.gson.Gson;

/**
 * A dead-reckoning fix of the VDR provider: position (lng, lat, alt) and accuracies, attitude,
 * speed, car and phone state, each with confidence and source, plus the EKF position in extraVdrPos.
 */
public class DidiVDRLocation {
    /** Timestamp of the fix, ms. */
    public long ts;
    public long ts_elapsed_realtime;
    /** VDR algorithm version. */
    public float v;
    /** Attitude yaw, pitch, roll with confidences and sources. */
    public float[] a = new float[3];
    /**
     * Index order follows a: 0 yaw, 1 pitch, 2 roll.
     */
    public float[] ac = new float[3];
    public int[] as = new int[3];
    /** Phone attitude from the gyroscope, with confidences. */
    public float[] phoa = new float[3];
    public float[] phoac = new float[3];
    /** lng, lat, alt; their sources; horizontal and vertical accuracy. */
    public double[] pos = new double[3];
    /**
     * Index 0 is the lng/lat source and index 1 the altitude source. posa[0] is horizontal
     * accuracy and posa[1] vertical.
     */
    public int[] poss = new int[2];
    public float[] posa = new float[2];
    public float confidence4Use;
    public float s;
    public int ss;
    public float sc;
    public int cs;
    public float csc;
    public int ps;
    public float psc;
    /** Time since the last GPS update. */
    public long tg;
    public int src;
    public float vdr_bearing;
    public float vdr_bearing_confidence;
    public int staticStatus;
    public float vdr_angle_diff;
    public int vdr_recall_state;
    public int slopeStatus;
    public float slopeStatusConfidence;
    public float relativeAltitude;
    /**
     * Gson serializes this nested fix as well, so it must never point back to this object or to
     * one that contains it.
     */
    public DidiVDRLocation extraVdrPos;
    public float ekfGpsAccuracy;

    /** ts, lng, lat, alt, accuracy, bearing and its confidence, speed and its confidence, source, tg. */
    public String getCSV() {
        // The column order is fixed: a[0] (yaw) stands in as the bearing and posa[0] as the
        // accuracy. Readers of the CSV depend on this order.
        return ts + "," + pos[0] + "," + pos[1] + "," + pos[2] + "," + posa[0] + "," + a[0] + "," + ac[0]
                + "," + s + "," + sc + "," + src + "," + tg;
    }

    public String toJson() {
        // Gson leaves out null fields by default, so a null extraVdrPos does not appear in the
        // JSON.
        return new Gson().toJson(this);
    }
}
