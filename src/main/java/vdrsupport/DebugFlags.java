package vdrsupport;

/** Debug switches of the VDR provider; off in this build. */
public final class DebugFlags {
    /**
     * Constant false: every branch guarded by it never runs.
     */
    public static final boolean DEBUG = false;

    private DebugFlags() {
    }
}
