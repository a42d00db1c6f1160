package com.didichuxing.bigdata.dp.locsdk.recover;

/**
 * How the location manager restarts its service after a fault.
 */
public final class LocRecoveryManager {
    private LocRecoveryManager() {
    }

    /**
     * Callers that switch over this enum must handle both values.
     */
    public enum RecoveryStrategy {
        /** Restart as before. */
        RESTART,
        /** Restart in the degraded mode. */
        DEGRADE
    }
}
