// Stand-in for the maker's network SDK (rabbit) transport statistics of a call. The
// SDK's transport layer is not here, so a TransCall is never in use and the app's own CallRecord timing applies.
package com.didiglobal.rabbit.stat;

public class TransCall {
    private long startTime;

    /** Whether the SDK's transport carried the call. */
    public boolean isInUse() {
        return false;
    }

    /** Whether it holds a record of its own. */
    public boolean hasRecord() {
        return false;
    }

    /** Marks the call start (uptime ms). */
    public void setStartTime(long start) {
        startTime = start;
    }

    /** Timing summary relative to the origin time. */
    public String getTimingSummary(long originTime) {
        return "[" + (startTime - originTime) + "]";
    }

    /** Response bytes. */
    public long getResponseBytes() {
        return 0L;
    }

    /** Request bytes. */
    public long getRequestBytes() {
        return 0L;
    }

    /** Connection summary. */
    public String getConnectionInfo() {
        return "{}";
    }
}
