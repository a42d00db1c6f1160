package r60;

/** Size of a request body as sent; -1 when not recorded. */
public class BodyInfo {
    public final long requestBodyFlow;

    /**
     * The size is stored as given, and -1 marks it as not recorded.
     */
    public BodyInfo(long requestBodyFlow) {
        this.requestBodyFlow = requestBodyFlow;
    }
}
