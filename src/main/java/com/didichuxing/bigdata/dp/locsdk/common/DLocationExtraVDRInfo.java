package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * Dead-reckoning extra of a fused fix: slope status (0 out of a tunnel, 1 in one) and
 * low-confidence status (0 high, 1 low confidence).
 */
public class DLocationExtraVDRInfo {
    /**
     * Both statuses start at -1, outside the 0 and 1 codes, until a setter runs.
     */
    private int slopeStatus = -1;
    private int lowConfidenceStatus = -1;

    public int getSlopeStatus() { return slopeStatus; }
    public void setSlopeStatus(int slopeStatus) { this.slopeStatus = slopeStatus; }
    public int getLowConfidenceStatus() { return lowConfidenceStatus; }
    public void setLowConfidenceStatus(int lowConfidenceStatus) { this.lowConfidenceStatus = lowConfidenceStatus; }
}
