package experiment;

/** Set when low memory makes ESKF run its reduced ("min system") mode. */
public final class EskfState {
    private EskfState() {
    }

    /**
     * volatile, so a flag set on one thread is seen on others without locking.
     */
    public static volatile boolean isNeedUseEskfMinSystem = false;
}
