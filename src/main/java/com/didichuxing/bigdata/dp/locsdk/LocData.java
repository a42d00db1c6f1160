package com.didichuxing.bigdata.dp.locsdk;

/**
 * A candidate position with its confidence and transition probability.
 */
public class LocData {
    /**
     * Public fields with no range checks. All four start at 0.0 until the caller fills them.
     */
    public double lon;
    public double lat;
    public double confidence;
    public double transprob;
}
