// Stand-in for the maker's network SDK (rabbit) transport statistics of a call, by its obfuscated member names. The
// SDK's transport layer is not here, so a TransCall is never in use and the app's own CallRecord timing applies.
package com.didiglobal.rabbit.stat;

public class TransCall {
    private long startTime;

    /** Whether the SDK's transport carried the call. */
    public boolean syneza() {
        return false;
    }

    /** Whether it holds a record of its own. */
    public boolean hundredtwentyninehqpfr() {
        return false;
    }

    /** Marks the call start (uptime ms). */
    public void hundredtwentyninesgbxgkn(long start) {
        startTime = start;
    }

    /** Timing summary relative to the origin time. */
    public String hundredtwentyninejcubryqaf(long originTime) {
        return "[" + (startTime - originTime) + "]";
    }

    /** Response bytes. */
    public long hundredtwentyninemgbsoetj() {
        return 0L;
    }

    /** Request bytes. */
    public long hundredtwentyninedxaycsvqo() {
        return 0L;
    }

    /** Connection summary. */
    public String hundredtwentynineafbvax() {
        return "{}";
    }
}
