package d70;

/** What the delay test shows: the last delay in ms as text ("0" when none). */
public final class DisplayState {
    /**
     * volatile so a value written on one thread is seen by readers on others.
     */
    public static volatile String delayText = "0";

    private DisplayState() {
    }
}
