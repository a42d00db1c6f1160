// Stand-in for the maker's tracklib SDK: one sensor sample (axis values).
package com.didichuxing.tracklib.model;

public class SensorData {
    private final double[] data;

    public SensorData(double... data) {
        this.data = data;
    }

    public double[] getData() {
        return data;
    }
}
