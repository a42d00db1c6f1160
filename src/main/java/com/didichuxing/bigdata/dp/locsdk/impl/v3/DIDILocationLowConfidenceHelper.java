/*
 * One process-wide flag, written by whoever judges confidence and read by anyone; volatile so a
 * write on one thread is seen by reads on others. Starts false.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * Whether the current fixes come only from inertial estimates (low confidence).
 */
public final class DIDILocationLowConfidenceHelper {
    private static final DIDILocationLowConfidenceHelper INSTANCE = new DIDILocationLowConfidenceHelper();
    private volatile boolean lowConfidence;

    public static DIDILocationLowConfidenceHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLowConfidence() {
        return lowConfidence;
    }

    public void setLowConfidence(boolean lowConfidence) {
        this.lowConfidence = lowConfidence;
    }
}
