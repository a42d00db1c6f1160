/*
 * Holds one risk interval: an int risk type with start and end timestamps, set by the constructor
 * and changeable through setters.
 */
package sc0;

public class RiskRecord {
    public int riskType;
    public long startTimestamp;
    public long endTimestamp;

    /**
     * Takes the type, then the start, then the end, and stores them unchanged without comparing
     * start against end.
     */
    public RiskRecord(int type, long s, long e) {
        riskType = type;
        startTimestamp = s;
        endTimestamp = e;
    }

    public int getRiskType() {
        return riskType;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setRiskType(int riskType) {
        this.riskType = riskType;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
