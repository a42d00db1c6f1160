package u20;

/**
 * Whether the quality SDK may report now; it may unless reporting has been paused.
 */
public final class ReportState {
    private static final ReportState INSTANCE = new ReportState();

    /**
     * volatile so a change made on one thread is seen by every later isReportable call.
     */
    private volatile boolean reportable = true;

    public static ReportState getInstance() {
        return INSTANCE;
    }

    public boolean isReportable() {
        return reportable;
    }
}
