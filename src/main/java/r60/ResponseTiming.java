package r60;

/** When the response began (uptime ms) and how many body bytes came; -1 when not recorded. */
public class ResponseTiming {
    public final long responseStart;
    /**
     * The count is mutable, unlike the start, so it can be filled in after construction.
     */
    public long responseBodyFlow = -1L;

    public ResponseTiming() {
        this(-1L);
    }

    public ResponseTiming(long responseStart) {
        this.responseStart = responseStart;
    }
}
